/*
 * Plays NPC trading end to end in a single-player world. Each test joins, then spawns a server
 * Trader and a client Trader with the same entity id, and drives them with right-clicks, Buy
 * clicks on the trade screen, entity ticks and MessageSyncNPC packets. Trade state is compared as
 * one string of purchase, debt and trader id, so a mismatch between the two copies shows that the
 * server refused what the client sent. Trader has five trades, and three of them are set up wrong,
 * so the tests can check that both the screen and the server refuse them.
 */
package net.zalvaza.bookworm.common.entity.npc;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.Arrays;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.launcher.Launcher;
import net.minecraftforge.fml.relauncher.Side;
import net.zalvaza.bookworm.client.gui.GuiHandler;
import net.zalvaza.bookworm.client.gui.Host;
import net.zalvaza.bookworm.client.gui.GuiTrade;
import net.zalvaza.bookworm.common.network.BookwormPacketHandler;
import net.zalvaza.bookworm.common.network.message.MessageSyncNPC;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** An NPC's offers, the trade screen, the server's check, payment, saving and the message. */
class NPCTradeTest {
	/**
	 * These run at class load, before startMod, so the items are in the registry when the mod
	 * starts.
	 */
	static final Item BREAD = item("bread"), EMERALD = item("emerald"), APPLE = item("apple"), STICK = item("stick"),
			FEATHER = item("feather"), NUGGET = item("nugget");
	static final String CHEAT = "\u00a7c<Bob> Are you trying to cheat me out of my items?";
	static final Minecraft mc = Minecraft.getMinecraft();
	EntityPlayer player, serverPlayer;
	Trader npc, serverNpc;

	static Item item(String name) {
		Item item = new Item().setRegistryName("tradetest", name).setUnlocalizedName(name);
		ForgeRegistries.ITEMS.register(item);
		return item;
	}

	/** An NPC as a mod makes one; stick, feather and nugget are trades set up wrong. */
	public static class Trader extends EntityNPC {
		public Trader(World world) {
			super(world);
		}

		@Override
		public TradeHandler setTradeHandler() {
			// The arguments are the item for sale, the currency, the amount owed and the amount
			// received. The debt for n items is n × owed / received rounded up, so 4 bread cost
			// ceil(8 / 3) = 3 emeralds. Stick has no currency, feather owes -1 and nugget receives
			// 0.
			return new TradeHandler(Arrays.asList(new TradeItem(new ItemStack(BREAD, 3), new ItemStack(EMERALD), 2, 3),
					new TradeItem(new ItemStack(APPLE), new ItemStack(EMERALD), 0, 1),
					new TradeItem(new ItemStack(STICK), ItemStack.EMPTY, 1, 1),
					new TradeItem(new ItemStack(FEATHER), new ItemStack(EMERALD), -1, 1),
					new TradeItem(new ItemStack(NUGGET), new ItemStack(EMERALD), 1, 0)));
		}
	}

	@BeforeAll
	static void startMod() throws Exception {
		Host.start();
	}

	@BeforeEach
	void join() throws Exception {
		player = Launcher.joinSinglePlayer("Steve");
		serverPlayer = mc.getConnection().getServerHandler().player;
		// The server copy is spawned first so the client copy can take its entity id, which is how
		// a sync message finds the matching NPC.
		serverNpc = spawn(serverPlayer.world, 10, null);
		npc = spawn(player.world, 10, serverNpc);
		// Closing any screen, running a frame and clearing chat makes chat() and drawn() show only
		// what this test produces.
		mc.displayGuiScreen(null);
		mc.runGameLoop();
		mc.ingameGUI.getChatGUI().clearChatMessages(true);
	}

	Trader spawn(World world, double x, Entity twin) {
		Trader t = new Trader(world);
		if (twin != null) {
			t.setEntityId(twin.getEntityId());
		}
		t.setPosition(x, 64, 10);
		// An NPC at x 10 is named Bob and any other is named Ann, which lets the GuiHandler test
		// tell the two apart.
		t.setCustomNameTag(x == 10 ? "Bob" : "Ann");
		world.spawnEntity(t);
		return t;
	}

	/** The right-click reaches the server first, then the client's own. */
	void rightClick(ItemStack... offers) {
		for (int i = 0; i < offers.length; i++) {
			// Offers are set on the client copy only; the first test checks that the right-click
			// copies them to the server copy.
			npc.setStackAtSpot(i, offers[i]);
		}
		serverPlayer.interactOn(serverNpc, EnumHand.MAIN_HAND);
		player.interactOn(npc, EnumHand.MAIN_HAND);
	}

	/** Clicks the Buy button of an offer slot, one frame. */
	void buy(int slot) throws Exception {
		// Buy buttons sit at x 520 with rows 24 pixels apart from y 185, so slot 2 is clicked at y
		// 233; the press and the release are both handled in the single frame that follows.
		org.lwjgl.input.Mouse.queueEvent(520, 185 + 24 * slot, 0, true, 0);
		org.lwjgl.input.Mouse.queueEvent(520, 185 + 24 * slot, 0, false, 0);
		mc.runGameLoop();
	}

	void tick() {
		player.world.updateEntities();
		serverPlayer.world.updateEntities();
	}

	List<String> drawn() throws Exception {
		mc.runGameLoop();
		return mc.fontRenderer.drawn.stream().map(FontRenderer.Drawn::text).toList();
	}

	List<String> chat() {
		return mc.ingameGUI.getChatGUI().getChatLines().stream().map(ITextComponent::getUnformattedText).toList();
	}

	static String trade(EntityNPC n) {
		// Gives, for example, "3xitem.bread@0 2xitem.emerald@0 42", using ItemStack.toString for
		// the two stacks and then the trader's entity id.
		return n.getPurchased() + " " + n.getDebt() + " " + n.getTraderID();
	}

	List<String> drops(World world) {
		return world.loadedEntityList.stream().filter(e -> e instanceof EntityItem).map(e -> ((EntityItem) e).getItem().toString()).toList();
	}

	static ItemStack stack(Item item, int count) {
		return new ItemStack(item, count);
	}

	@Test
	void rightClickFillsEmptyOffersSyncsThemAndOpensTheTradeScreen() throws Exception {
		rightClick(stack(EMERALD, 1));
		List<Item> sold = npc.setTradeHandler().getTrades().stream().map(t -> t.getForSale().getItem()).toList();
		for (int i = 0; i < 5; i++) {
			// Spot 0 keeps the emerald it was given, and every other spot must hold some item that
			// the handler sells.
			assertTrue(i == 0 ? npc.getStackAtSpot(0).getItem() == EMERALD : sold.contains(npc.getStackAtSpot(i).getItem()));
			assertEquals(npc.getTagsAtSpot(i), serverNpc.getTagsAtSpot(i));
		}
		assertInstanceOf(GuiTrade.class, mc.currentScreen);
		assertTrue(drawn().contains("Bob"));
	}

	@Test
	void buyingOnTheTradeScreenRecordsTheTradeOnBothSides() throws Exception {
		rightClick(stack(BREAD, 3));
		assertTrue(drawn().contains("3 x item.bread.name for 2 x item.emerald.name"));
		buy(0);
		// Three bread at 2 owed per 3 received give a debt of 3 × 2 / 3 = 2 emeralds, recorded
		// with the buying player's id.
		assertEquals("3xitem.bread@0 2xitem.emerald@0 " + player.getEntityId(), trade(npc));
		assertEquals(trade(npc), trade(serverNpc));
		assertTrue(npc.getStackAtSpot(0).isEmpty() && serverNpc.getStackAtSpot(0).isEmpty());
	}

	/** The client's NPC as a (possibly hacked) client sets it, sent on the channel; true when the server took it. */
	boolean sync(ItemStack bought, ItemStack debt, int trader) {
		// The server copy is marked with trader id -7, which the client never sends, so a refused
		// message leaves the two trade strings different.
		serverNpc.setTraderID(-7);
		npc.setPurchased(bought);
		npc.setDebt(debt);
		npc.setTraderID(trader);
		BookwormPacketHandler.net.sendToServer(new MessageSyncNPC(npc.getEntityId(), npc.getEntityData()));
		return trade(npc).equals(trade(serverNpc));
	}

	@Test
	void serverTakesAFairTradeAndIgnoresAForgedOne() {
		NBTTagCompound before = serverNpc.getEntityData().copy();
		npc.setPurchased(stack(BREAD, 3));
		npc.setDebt(stack(EMERALD, 1));
		npc.setTraderID(player.getEntityId());
		BookwormPacketHandler.net.sendToServer(new MessageSyncNPC(npc.getEntityId(), npc.getEntityData()));
		// One emerald is short of the 2 that 3 bread cost, so the server copy's data is left as it
		// was; the fair debt of 2 is then accepted.
		assertEquals(before, serverNpc.getEntityData());
		assertTrue(sync(stack(BREAD, 3), stack(EMERALD, 2), player.getEntityId()));
	}

	@Test
	void livingUpdateTakesTheDebtAndDropsThePurchaseOrCallsOutACheat() throws Exception {
		for (EntityPlayer p : List.of(player, serverPlayer)) {
			// Both sides start with emeralds split over two stacks, 3 in slot 4 and 1 in slot 7.
			p.inventory.setInventorySlotContents(4, stack(EMERALD, 3));
			p.inventory.setInventorySlotContents(7, stack(EMERALD, 1));
		}
		rightClick(stack(BREAD, 3), stack(BREAD, 3));
		buy(0);
		tick();
		// The first purchase is paid and its bread drops only in the server world; the client
		// world gets no drop.
		assertEquals(List.of("3xitem.bread@0"), drops(serverPlayer.world));
		assertEquals(List.of(), drops(player.world));
		buy(1);
		tick();
		// After the second Buy, the 1 + 1 emeralds left in two slots are not taken, no second
		// bread drops, and chat shows the cheat line.
		for (EntityPlayer p : List.of(player, serverPlayer)) {
			assertEquals(List.of(1, 1), List.of(p.inventory.getStackInSlot(4).getCount(), p.inventory.getStackInSlot(7).getCount()));
		}
		assertEquals(List.of("3xitem.bread@0"), drops(serverPlayer.world));
		assertEquals(List.of(CHEAT), chat());
		assertTrue(npc.getPurchased().isEmpty() && serverNpc.getPurchased().isEmpty() && serverNpc.getDebt().isEmpty());
	}

	@Test
	void npcKeepsItsTradeThroughSavingAndTheHandlerLooksTradesUp() {
		npc.setStackAtSpot(2, stack(BREAD, 3));
		npc.setPurchased(stack(APPLE, 2));
		npc.setDebt(stack(EMERALD, 4));
		npc.setTraderID(7);
		Trader loaded = new Trader(player.world);
		// The NPC is written to NBT and read into a fresh Trader, which must restore the trade
		// state and the offer spots.
		loaded.readEntityFromNBT(npc.writeToNBT(new NBTTagCompound()));
		assertEquals("2xitem.apple@0 4xitem.emerald@0 7", trade(loaded));
		assertEquals("3xitem.bread@0", loaded.getStackAtSpot(2).toString());
		TradeHandler h = npc.setTradeHandler();
		ItemStack em = stack(EMERALD, 1), bread = stack(BREAD, 1), apple = stack(APPLE, 1);
		// A lookup by currency returns the first trade using that currency, which here is bread
		// for emerald, even though apple also uses emerald.
		assertEquals("3xitem.bread@0", h.getPurchasedFromCurrency(em).toString());
		assertEquals(EMERALD, h.getCurrencyFromPurchased(apple).getItem());
		assertEquals(List.of(2, 3, 0, 1), List.of(h.getOwedFromCurrency(em), h.getRecFromCurrency(em), h.getOwedFromPurchased(apple),
				h.getRecFromPurchased(apple)));
		// Lookups that match no trade return an empty stack or -1.
		assertTrue(h.getPurchasedFromCurrency(bread).isEmpty() && h.getCurrencyFromPurchased(em).isEmpty());
		assertEquals(List.of(-1, -1, -1, -1), List.of(h.getOwedFromCurrency(bread), h.getRecFromCurrency(bread), h.getOwedFromPurchased(em),
				h.getRecFromPurchased(em)));
	}

	@Test
	void messageReadsBackFromItsBytesAndIsRegisteredOnBothSides() {
		BookwormPacketHandler.initPackets();
		// The channel's text form is searched for a registration of the handler on each side.
		String channel = NetworkRegistry.INSTANCE.getChannels().get("BOOKWORM").toString();
		for (String side : List.of("CLIENT", "SERVER")) {
			assertTrue(channel.contains(side + " -> " + MessageSyncNPC.Handler.class.getName()), channel);
		}
		npc.setStackAtSpot(1, stack(BREAD, 3));
		ByteBuf buf = Unpooled.buffer();
		new MessageSyncNPC(300000, npc.getEntityData()).toBytes(buf);
		MessageSyncNPC read = new MessageSyncNPC();
		read.fromBytes(buf);
		// Reading must consume every byte that toBytes wrote.
		assertEquals(0, buf.readableBytes());
		// Giving the server copy the message's id 300000 lets the handler find it when called
		// directly with a server-side context.
		serverNpc.setEntityId(300000);
		new MessageSyncNPC.Handler().onMessage(read, new MessageContext(mc.getConnection().getServerHandler(), Side.SERVER));
		assertEquals("3xitem.bread@0", serverNpc.getStackAtSpot(1).toString());
	}

	@Test
	void serverChecksEachConditionOfAValidTrade() {
		int me = player.getEntityId();
		assertTrue(sync(ItemStack.EMPTY, ItemStack.EMPTY, me + 1), "nothing bought");
		assertFalse(sync(stack(BREAD, 4), stack(EMERALD, 3), me + 1), "trader is not the sender");
		// The bread trade's debt for 4 bread is ceil(4 × 2 / 3) = 3, so 3 emeralds pass and 2 fall
		// short.
		assertTrue(sync(stack(BREAD, 4), stack(EMERALD, 3), me), "4 x 2 / 3 rounded up");
		assertFalse(sync(stack(BREAD, 4), stack(EMERALD, 2), me), "debt short");
		assertFalse(sync(stack(BREAD, 4), stack(APPLE, 3), me), "wrong currency");
		assertFalse(sync(stack(BREAD, 4), ItemStack.EMPTY, me), "no debt");
		assertFalse(sync(stack(EMERALD, 1), stack(EMERALD, 9), me), "not among the trades");
		assertTrue(sync(stack(APPLE, 9), ItemStack.EMPTY, me), "free trade");
		assertFalse(sync(stack(STICK, 1), stack(EMERALD, 9), me), "trade without currency");
		assertFalse(sync(stack(FEATHER, 1), stack(EMERALD, 9), me), "negative cost");
		assertFalse(sync(stack(NUGGET, 1), stack(EMERALD, 9), me), "amount 0");
		// A message with no data leaves the server's trader id at the -7 set by the previous sync.
		BookwormPacketHandler.net.sendToServer(new MessageSyncNPC(npc.getEntityId(), null));
		assertEquals(-7, serverNpc.getTraderID(), "no data");
	}

	@Test
	void tradeScreenPricesRoundUpAndWillNotSellAMisconfiguredTrade() throws Exception {
		// The offers fill slots 0 to 4 in this order: apple, stick, bread, feather, nugget.
		rightClick(stack(APPLE, 1), stack(STICK, 1), stack(BREAD, 4), stack(FEATHER, 1), stack(NUGGET, 1));
		List<String> shown = drawn();
		assertTrue(shown.containsAll(List.of("1 x item.apple.name for nothing", "1 x item.stick.name (not for sale)",
				"4 x item.bread.name for 3 x item.emerald.name", "1 x item.feather.name (not for sale)", "1 x item.nugget.name (not for sale)")));
		buy(1);
		buy(3);
		buy(4);
		// Clicking Buy on the stick, feather and nugget slots records no purchase, and the stick
		// stays on offer.
		assertEquals(STICK, npc.getStackAtSpot(1).getItem());
		assertTrue(npc.getPurchased().isEmpty() && serverNpc.getPurchased().isEmpty());
		buy(2);
		// Buying the 4 bread on slot 2 reaches the server with the rounded-up debt of 3 emeralds.
		assertEquals("4xitem.bread@0 3xitem.emerald@0 " + player.getEntityId(), trade(serverNpc));
	}

	@Test
	void livingUpdateGivesAFreeTradeAndCallsOutATraderWithNoCurrencyAtAll() throws Exception {
		rightClick(stack(APPLE, 1), stack(BREAD, 3), stack(STICK, 1), stack(STICK, 1), stack(STICK, 1));
		buy(0);
		tick();
		// The apple trade owes nothing, so a tick drops the apple and posts no chat line.
		assertEquals(List.of("1xitem.apple@0"), drops(serverPlayer.world));
		assertEquals(List.of(), chat());
		buy(1);
		tick();
		// This player was given no emeralds, so the 3 bread cannot be paid: the cheat line appears
		// and no second drop is added.
		assertEquals(List.of(CHEAT), chat());
		assertEquals(1, drops(serverPlayer.world).size());
		serverNpc.setPurchased(stack(BREAD, 3));
		// Trader id -3 matches no entity in the world, so the tick leaves the purchase in place.
		serverNpc.setTraderID(-3);
		tick();
		assertEquals("3xitem.bread@0", serverNpc.getPurchased().toString(), "trader not in the world: the trade waits");
	}

	@Test
	void guiHandlerGivesTheFirstNPCInTheBoxAroundThePosition() throws Exception {
		GuiHandler handler = new GuiHandler();
		int id = GuiHandler.GUI.NPC.id;
		World world = player.world;
		// Bob stands at (10, 64, 10), so a point 3 blocks off on every axis still finds him, while
		// 4 blocks off on any one axis finds nothing.
		assertInstanceOf(GuiTrade.class, handler.getClientGuiElement(id, player, world, 13, 67, 7));
		assertInstanceOf(GuiTrade.class, handler.getServerGuiElement(id, serverPlayer, serverPlayer.world, 10, 64, 10));
		assertNull(handler.getClientGuiElement(id, player, world, 14, 64, 10), "more than 3 blocks east");
		assertNull(handler.getClientGuiElement(id, player, world, 10, 69, 10), "more than 3 blocks above");
		assertNull(handler.getClientGuiElement(id, player, world, 10, 64, 6), "more than 3 blocks north");
		spawn(world, 12, null);
		// An item entity put at the front of the list is passed over in favour of an NPC.
		world.loadedEntityList.add(0, new EntityItem(world, 12, 64, 10, stack(APPLE, 1)));
		mc.displayGuiScreen((GuiTrade) handler.getClientGuiElement(id, player, world, 12, 64, 10));
		List<String> shown = drawn();
		// Ann stands exactly at the asked point but was added to the list after Bob, so Bob, who
		// is within 3 blocks, is the NPC returned.
		assertTrue(shown.contains("Bob") && !shown.contains("Ann"), "first NPC in list order, not the nearest");
	}
}
