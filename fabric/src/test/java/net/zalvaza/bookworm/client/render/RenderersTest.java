/*
 * Drives the Bookworm renderers on a small flat Plate model and checks what lands in the buffers:
 * the body's placement and turning, animation arguments, overlay and alpha, features, leashes,
 * culling and name labels. Each layer's vertices go into the static bufs map through provider, and
 * both render() and the Glow feature read that map. setUp clears it and builds a fresh renderer,
 * with the local player at z 5 as the camera and the HUD shown. render() draws at tick delta 1 and
 * reduces the body layer to its bounds, in a different order from ModelCMFTest.box.
 */
package net.zalvaza.bookworm.client.render;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.font.TextRenderer;
import net.minecraft.client.network.ClientPlayerEntity;
import net.minecraft.client.render.*;
import net.minecraft.client.render.BufferBuilder.Vertex;
import net.minecraft.client.render.entity.*;
import net.minecraft.client.util.math.MatrixStack;
import net.minecraft.entity.*;
import net.minecraft.entity.mob.MobEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.scoreboard.AbstractTeam.VisibilityRule;
import net.minecraft.scoreboard.Team;
import net.minecraft.text.LiteralText;
import net.minecraft.util.Identifier;
import net.minecraft.util.math.*;
import net.minecraft.world.LightType;
import net.minecraft.world.World;
import net.zalvaza.bookworm.client.animation.part.*;

/** The entity, living and feature renderers, then the rules they rest on. */
class RenderersTest {
	static final Identifier TEX = new Identifier("test", "textures/entity/adult.png");
	static final Identifier BABY = new Identifier("test", "textures/entity/baby.png");

	/** A mod's model: a flat 16x8 pixel plate; keeps what animateModel was given. */
	static class Plate extends BookwormModelBase {
		/**
		 * Arguments of the last animateModel call in the order swing, amount, delta, headYaw,
		 * pitch; null until the renderer calls it.
		 */
		float[] anim;
		Plate() {
			// 16 by 8 pixels with no depth: a plate 1 block wide and half a block high.
			new BookwormModelRenderer(this, 0, 0, "plate").addCuboid(0, 0, 0, 16, 8, 0, 0);
		}
		@Override
		public void animateModel(Entity e, float swing, float amount, float delta, float headYaw, float pitch) {
			anim = new float[] {swing, amount, delta, headYaw, pitch};
		}
	}

	static class Living extends LivingBookwormRenderer<LivingEntity> {
		Living(EntityRendererFactory.Context ctx) {
			super(ctx, new Plate(), 0.5F);
		}
		@Override
		public Identifier getTexture(LivingEntity e) {
			return e.isBaby() ? BABY : TEX;
		}
	}

	static class Mob extends BookwormEntityRenderer<MobEntity> {
		Mob(EntityRendererFactory.Context ctx) {
			super(ctx, new Plate(), 0.5F);
		}
		@Override
		public Identifier getTexture(MobEntity e) {
			return TEX;
		}
	}

	/** A mod's feature: the model again, translucent, with the context's texture. */
	static class Glow extends BookwormFeatureRenderer<LivingEntity> {
		final Living owner;
		/**
		 * Stays -1 until render runs, so a test can tell whether features were drawn; after that
		 * it holds the vertex count found in bufs when the feature started.
		 */
		int bodyVerticesBefore = -1;
		Glow(Living owner) {
			super(owner);
			this.owner = owner;
		}
		@Override
		public void render(MatrixStack m, VertexConsumerProvider v, int light, LivingEntity e, float swing, float amount, float delta, float progress, float headYaw, float pitch) {
			bodyVerticesBefore = bufs.values().stream().mapToInt(b -> b.vertices.size()).sum();
			// Draws the owner's model again, with getTexture from the feature context, which
			// follows the renderer's choice of adult or baby texture.
			owner.model.render(m, v.getBuffer(RenderLayer.getItemEntityTranslucentCull(getTexture(e))), light, OverlayTexture.DEFAULT_UV, 1, 1, 1, 1);
		}
	}

	static final Map<RenderLayer, BufferBuilder> bufs = new HashMap<>();
	/**
	 * One BufferBuilder per RenderLayer, made on first request, so a test can look up what went to
	 * a given layer.
	 */
	final VertexConsumerProvider provider = l -> bufs.computeIfAbsent(l, k -> new BufferBuilder());
	final MinecraftClient client = MinecraftClient.getInstance();
	final World world = new World();
	TextRenderer text;
	EntityRendererFactory.Context ctx;
	Living renderer;

	static RenderLayer body() {
		// The layer the visible body is drawn to, with the adult texture.
		return RenderLayer.getEntityCutoutNoCull(TEX);
	}

	@BeforeEach
	void setUp() {
		bufs.clear();
		text = new TextRenderer();
		ctx = new EntityRendererFactory.Context(new EntityRenderDispatcher(text), text);
		renderer = new Living(ctx);
		client.player = new ClientPlayerEntity(world);
		// The player stands 5 blocks south of the entities and serves as the camera, which the
		// label and team tests rely on.
		client.player.setPosition(0, 0, 5);
		client.setCameraEntity(client.player);
		client.options.hudHidden = false;
	}

	LivingEntity entity(float bodyYaw) {
		LivingEntity e = new LivingEntity(world);
		// Current and previous values match, so the angle is the same at any tick delta.
		e.bodyYaw = e.prevBodyYaw = e.headYaw = e.prevHeadYaw = bodyYaw;
		return e;
	}

	/** Renders at tickDelta 1; the body's bounds {minX, minY, minZ, maxX, maxY, maxZ}. */
	double[] render(LivingEntity e) {
		bufs.clear();
		MatrixStack m = new MatrixStack();
		// The light 0xF000F0 passes unchanged into each body vertex.
		renderer.render(e, 0, 1, m, provider, 0xF000F0);
		// Every push made while rendering must have been popped again.
		assertTrue(m.isEmpty());
		// Bounds start at 9 and -9 so that any vertex replaces them; with no body vertices the
		// result keeps these values.
		double[] b = {9, 9, 9, -9, -9, -9};
		for (Vertex v : bufs.getOrDefault(body(), new BufferBuilder()).vertices) {
			double[] p = {v.x, v.y, v.z};
			for (int i = 0; i < 3; i++) {
				b[i] = Math.min(b[i], p[i]);
				b[i + 3] = Math.max(b[i + 3], p[i]);
			}
		}
		return b;
	}

	static void near(double[] expected, double[] actual) {
		for (int i = 0; i < 6; i++) assertEquals(expected[i], actual[i], 1e-3, Arrays.toString(actual));
	}

	@Test
	void rendersLivingEntity() {
		LivingEntity e = entity(90);
		e.headYaw = e.prevHeadYaw = 120;
		e.setPitch(10);
		e.prevPitch = 10;
		e.limbAngle = 2;
		e.limbDistance = e.lastLimbDistance = 0.5F;
		// A positive hurtTime selects overlay row 3; an entity neither hurt nor dying gets row 10,
		// as the outline check below shows.
		e.hurtTime = 5;
		e.setCustomName(new LiteralText("Bob"));
		e.setCustomNameVisible(true);
		Glow glow = new Glow(renderer);
		renderer.getFeatures().add(glow);
		// Turned to body yaw 90: the plate's 1-block edge runs along +z, its top at 1.501.
		near(new double[] {0, 1.001, 0, 0, 1.501, 1}, render(e));
		Vertex v = bufs.get(body()).vertices.get(0);
		assertEquals(24, bufs.get(body()).vertices.size());
		assertEquals(255, v.alpha);
		assertEquals(OverlayTexture.packUv(0, 3), v.overlay);
		assertEquals(0xF000F0, v.light);
		// Head yaw is passed relative to the body, 120 - 90 = 30; delta 1 and pitch 10 pass
		// through unchanged.
		assertArrayEquals(new float[] {2, 0.5F, 1, 30, 10}, ((Plate) renderer.model).anim, 1e-4F);
		// The feature ran after the body's 24 vertices had been written.
		assertEquals(24, glow.bodyVerticesBefore);
		assertEquals("Bob", text.drawn.get(0).text());
	}

	@Test
	void yawFollowsLivingVehicleWithHeadHeldTo85() {
		LivingEntity horse = entity(0);
		LivingEntity e = entity(0);
		e.limbDistance = e.lastLimbDistance = 0.5F;
		e.startRiding(horse);
		// Head 80 off: body turns 20% of it (16), head stays 64 off; riding stops the limbs.
		e.headYaw = e.prevHeadYaw = 80;
		render(e);
		assertArrayEquals(new float[] {0, 0, 1, 64, 0}, ((Plate) renderer.model).anim, 1e-4F);
		// Head 100 off: held to 85, body 100 - 85 + 17 = 32.
		e.headYaw = e.prevHeadYaw = 100;
		render(e);
		assertEquals(68, ((Plate) renderer.model).anim[3], 1e-4F);
		e.headYaw = e.prevHeadYaw = -100;
		render(e);
		// The clamp works the same both ways: -100 gives -68.
		assertEquals(-68, ((Plate) renderer.model).anim[3], 1e-4F);
		// Without a vehicle a baby's swing is tripled and the amount capped at 1.
		e.stopRiding();
		e.setBaby(true);
		e.limbAngle = 2;
		e.limbDistance = e.lastLimbDistance = 3;
		render(e);
		assertArrayEquals(new float[] {6, 1}, Arrays.copyOf(((Plate) renderer.model).anim, 2), 1e-4F);
	}

	@Test
	void posesTurnTheBody() {
		// Standing, body yaw 0: the plate faces the camera, edge along +x.
		near(new double[] {0, 1.001, 0, 1, 1.501, 0}, render(entity(0)));
		LivingEntity e = entity(0);
		// Dinnerbone and Grumm (formatting stripped) are turned upside down about z, in place.
		e.setCustomName(new LiteralText("Dinnerbone"));
		near(new double[] {-1, 0.399, 0, 0, 0.899, 0}, render(e));
		e.setCustomName(new LiteralText("\u00a7cGrumm"));
		near(new double[] {-1, 0.399, 0, 0, 0.899, 0}, render(e));
		e.setCustomName(new LiteralText("Grummy"));
		near(new double[] {0, 1.001, 0, 1, 1.501, 0}, render(e));
		// Dying: tilted up to 90 degrees about z, onto its side.
		e.deathTime = 20;
		near(new double[] {1.001, -1, 0, 1.501, 0, 0}, render(e));
		// Riptide: pitched -90 about x and spun -75 a tick (age 5 + 1: -450).
		e = entity(0);
		e.setUsingRiptide(true);
		e.age = 5;
		near(new double[] {0, -1, 1.001, 0, 0, 1.501}, render(e));
		// Asleep in a bed facing south: shifted back 1.43 along it, lying with the head that way.
		e = entity(0);
		e.setSleepingDirection(Direction.SOUTH);
		near(new double[] {-1, 0, -0.429, 0, 0, 0.071}, render(e));
	}

	@Test
	void renderLayerRulesOverlayAndFeatures() {
		Glow glow = new Glow(renderer);
		renderer.getFeatures().add(glow);
		LivingEntity e = entity(0);
		e.setInvisible(true);
		render(e);
		// Invisible to the player, not glowing: no body, features still drawn.
		assertEquals(Set.of(RenderLayer.getItemEntityTranslucentCull(TEX)), bufs.keySet());
		e.setGlowing(true);
		render(e);
		// Glowing adds the outline layer even while the entity is invisible; its overlay row is 10
		// because the entity is neither hurt nor dying.
		assertEquals(24, bufs.get(RenderLayer.getOutline(TEX)).vertices.size());
		assertEquals(OverlayTexture.packUv(0, 10), bufs.get(RenderLayer.getOutline(TEX)).vertices.get(0).overlay);
		// Invisible but seen by a team mate: translucent at 0.15.
		Team team = new Team("t");
		e.setScoreboardTeam(team);
		client.player.setScoreboardTeam(team);
		e.deathTime = 3;
		render(e);
		Vertex v = bufs.get(RenderLayer.getItemEntityTranslucentCull(TEX)).vertices.get(0);
		// 0.15 * 255 = 38.25, stored as 38; a deathTime of 3 selects row 3, as hurtTime does.
		assertEquals(38, v.alpha);
		assertEquals(OverlayTexture.packUv(0, 3), v.overlay);
		// A spectator's features are skipped.
		PlayerEntity p = new PlayerEntity(world);
		p.setSpectator(true);
		// Reset so that the check below shows the feature was not called this time.
		glow.bodyVerticesBefore = -1;
		render(p);
		// The spectator's body is still drawn; only its features are left out.
		assertEquals(24, bufs.get(body()).vertices.size());
		assertEquals(-1, glow.bodyVerticesBefore);
	}

	@Test
	void leashAndShouldRender() {
		Mob mob = new Mob(ctx);
		MobEntity m = new MobEntity(world);
		PlayerEntity holder = new PlayerEntity(world);
		holder.setPosition(3, 0, 4);
		holder.prevX = 3;
		holder.prevZ = 4;
		m.attachLeash(holder, false);
		world.setLightLevel(LightType.BLOCK, new BlockPos(0, 1, 0), 8);
		world.setLightLevel(LightType.SKY, new BlockPos(3, 1, 4), 5);
		mob.render(m, 0, 1, new MatrixStack(), provider, 0);
		List<Vertex> leash = bufs.get(RenderLayer.getLeash()).vertices;
		// The pairs at indices 0, 1 and 48, 49 lie across the rope at the mob's end and at the
		// holder's end.
		assertEquals(100, leash.size());
		// From the mob's leash point (0, 1.53, 0.24) to the holder's (3, 1.071, 4).
		Vertex a = leash.get(0), b = leash.get(1), c = leash.get(48), d = leash.get(49);
		assertEquals(0, (a.x + b.x) / 2, 1e-3);
		// Each pair straddles the rope, and its mean y sits half the 0.025 width, 0.0125, above
		// the leash point.
		assertEquals(1.53 + 0.0125, (a.y + b.y) / 2, 1e-3);
		assertEquals(0.24, (a.z + b.z) / 2, 1e-3);
		assertEquals(3, (c.x + d.x) / 2, 1e-3);
		assertEquals(1.071 + 0.0125, (c.y + d.y) / 2, 1e-3);
		assertEquals(4, (c.z + d.z) / 2, 1e-3);
		// Each end's light packs block and sky levels read at that end: the block light of 8 set
		// at the mob, the sky light of 5 set at the holder.
		assertEquals(LightmapTextureManager.pack(8, 15), a.light);
		assertEquals(LightmapTextureManager.pack(1, 5), c.light);
		// The rope is 0.025 wide, across the span.
		assertEquals(0.025, Math.hypot(a.x - b.x, a.z - b.z), 1e-4);
		// The horizontal span runs 3 on x and 4 - 0.24 = 3.76 on z; a zero dot product puts the
		// rope's width at right angles to it.
		assertEquals(0, (a.x - b.x) * 3 + (a.z - b.z) * 3.76, 1e-4);
		// In view: its own box, else the holder's.
		Frustum aroundHolder = new Frustum(new Box(2, 0, 3, 4, 2, 5));
		// A frustum away from both the mob and its holder culls the mob.
		assertFalse(mob.shouldRender(m, new Frustum(new Box(10, 0, 10, 11, 1, 11)), 0, 0, 0));
		assertTrue(mob.shouldRender(m, aroundHolder, 0, 0, 0));
		assertTrue(mob.shouldRender(m, new Frustum(new Box(-1, 0, -1, 1, 1, 1)), 0, 0, 0));
		m.detachLeash(false, false);
		// Once the leash is off, the holder's surroundings no longer keep the mob in view.
		assertFalse(mob.shouldRender(m, aroundHolder, 0, 0, 0));
		// hasLabel adds the name rule: shown, or a custom name under the crosshair.
		assertFalse(mob.hasLabel(m));
		m.setCustomName(new LiteralText("Rex"));
		assertFalse(mob.hasLabel(m));
		ctx.getRenderDispatcher().targetedEntity = m;
		assertTrue(mob.hasLabel(m));
		ctx.getRenderDispatcher().targetedEntity = null;
		m.setCustomNameVisible(true);
		assertTrue(mob.hasLabel(m));
		client.options.hudHidden = true;
		// A hidden HUD removes the label even when the name is visible.
		assertFalse(mob.hasLabel(m));
	}

	@Test
	void featureDrawsAfterModelWithContextTexture() {
		Glow glow = new Glow(renderer);
		renderer.getFeatures().add(glow);
		LivingEntity e = entity(30);
		e.setBaby(true);
		render(e);
		// The baby texture is used both for the body's layer and for the feature's layer.
		List<Vertex> drawn = bufs.get(RenderLayer.getItemEntityTranslucentCull(BABY)).vertices;
		List<Vertex> model = bufs.get(RenderLayer.getEntityCutoutNoCull(BABY)).vertices;
		assertEquals(24, glow.bodyVerticesBefore);
		assertEquals(24, drawn.size());
		// Same model and same matrices, so the feature's vertices match the body's one for one.
		for (int i = 0; i < 24; i++) assertEquals(model.get(i).toString(), drawn.get(i).toString());
	}

	@Test
	void hasLabelDistanceCameraHudPassengers() {
		LivingEntity e = entity(0);
		e.setPosition(0, 0, 63.9);
		// The label cutoff lies between z 63.9 and 64, and between 31.9 and 32 while sneaking.
		assertTrue(renderer.hasLabel(e));
		e.setPosition(0, 0, 64);
		assertFalse(renderer.hasLabel(e));
		e.setSneaking(true);
		e.setPosition(0, 0, 31.9);
		assertTrue(renderer.hasLabel(e));
		e.setPosition(0, 0, 32);
		assertFalse(renderer.hasLabel(e));
		e.setPosition(0, 0, 0);
		client.setCameraEntity(e);
		// The camera entity gets no label.
		assertFalse(renderer.hasLabel(e));
		client.setCameraEntity(client.player);
		client.options.hudHidden = true;
		assertFalse(renderer.hasLabel(e));
		client.options.hudHidden = false;
		new LivingEntity(world).startRiding(e);
		// An entity carrying a passenger gets no label.
		assertFalse(renderer.hasLabel(e));
		LivingEntity ghost = entity(0);
		ghost.setInvisible(true);
		// An invisible entity without a team gets no label.
		assertFalse(renderer.hasLabel(ghost));
	}

	@Test
	void hasLabelTeamRules() {
		LivingEntity e = entity(0);
		Team mine = new Team("a"), other = new Team("b");
		e.setScoreboardTeam(mine);
		// With a team its rule alone decides: the HUD being off does not matter.
		client.options.hudHidden = true;
		assertTrue(renderer.hasLabel(e));
		mine.setNameTagVisibilityRule(VisibilityRule.NEVER);
		assertFalse(renderer.hasLabel(e));
		mine.setNameTagVisibilityRule(VisibilityRule.HIDE_FOR_OTHER_TEAMS);
		// Under HIDE_FOR_OTHER_TEAMS, a viewer with no team still sees the label; a viewer on
		// another team does not, and a viewer on the same team does.
		assertTrue(renderer.hasLabel(e));
		client.player.setScoreboardTeam(other);
		assertFalse(renderer.hasLabel(e));
		client.player.setScoreboardTeam(mine);
		assertTrue(renderer.hasLabel(e));
		e.setInvisible(true);
		mine.setShowFriendlyInvisibles(false);
		// An invisible team mate keeps its label only while the team shows friendly invisibles.
		assertFalse(renderer.hasLabel(e));
		e.setInvisible(false);
		mine.setNameTagVisibilityRule(VisibilityRule.HIDE_FOR_OWN_TEAM);
		// HIDE_FOR_OWN_TEAM hides the label from the same team but shows it to another team and to
		// a viewer with no team.
		assertFalse(renderer.hasLabel(e));
		client.player.setScoreboardTeam(other);
		assertTrue(renderer.hasLabel(e));
		client.player.setScoreboardTeam(null);
		assertTrue(renderer.hasLabel(e));
		mine.setNameTagVisibilityRule(VisibilityRule.ALWAYS);
		e.setInvisible(true);
		// Even under ALWAYS, an invisible entity gets no label for a viewer outside its team.
		assertFalse(renderer.hasLabel(e));
		// The local player's team is not asked.
		client.player.setScoreboardTeam(mine);
		mine.setNameTagVisibilityRule(VisibilityRule.NEVER);
		client.setCameraEntity(null);
		client.options.hudHidden = false;
		assertTrue(renderer.hasLabel(client.player));
	}
}
