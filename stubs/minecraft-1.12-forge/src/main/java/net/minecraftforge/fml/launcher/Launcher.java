// Stand-in for Minecraft 1.12 / Forge (host): the launcher that starts a mod as the game client would.
package net.minecraftforge.fml.launcher;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLStateEvent;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Starts a mod as the game client: arguments are the @Mod class and the game directory. It makes
 * the game directory (with its mods and config folders), fills the @Mod.Instance and client
 * @SidedProxy fields, fires preInit, init and postInit, and prints what it called and what the mod
 * registered or made.
 */
public class Launcher {
	public static void main(String[] args) throws Exception {
		if (args.length != 2) {
			System.err.println("usage: Launcher <@Mod class> <game directory>");
			System.exit(2);
		}
		Class<?> modClass = Class.forName(args[0]);
		Mod mod = modClass.getAnnotation(Mod.class);
		if (mod == null) {
			throw new IllegalArgumentException(args[0] + " has no @Mod");
		}
		File gameDir = new File(args[1]).getAbsoluteFile();
		Files.createDirectories(new File(gameDir, "mods").toPath());
		Files.createDirectories(new File(gameDir, "config").toPath());
		Minecraft.getMinecraft().mcDataDir = gameDir;
		say("Forge stand-in client, game directory " + gameDir);
		say("mod " + mod.modid() + " \"" + mod.name() + "\" " + mod.version() + " (" + modClass.getName() + ")");

		Object instance = modClass.getDeclaredConstructor().newInstance();
		for (Field field : modClass.getDeclaredFields()) {
			field.setAccessible(true);
			Object owner = Modifier.isStatic(field.getModifiers()) ? null : instance;
			Mod.Instance target = field.getAnnotation(Mod.Instance.class);
			// In Forge a value naming another loaded mod fills the field with that mod's instance;
			// here such fields are left unset, and only an empty value or this mod's own id gets
			// filled.
			if (target != null && (target.value().isEmpty() || target.value().equals(mod.modid()))) {
				field.set(owner, instance);
				say("filled @Mod.Instance " + field.getName());
			}
			SidedProxy proxy = field.getAnnotation(SidedProxy.class);
			if (proxy != null) {
				field.set(owner, Class.forName(proxy.clientSide()).getDeclaredConstructor().newInstance());
				say("filled @SidedProxy " + field.getName() + " with " + proxy.clientSide());
			}
		}
		// Forge's loader fires more lifecycle events than these, such as construction before
		// preInit and load complete after postInit; this launcher fires only these three, in this
		// order.
		fire(instance, new FMLPreInitializationEvent(Side.CLIENT));
		fire(instance, new FMLInitializationEvent(Side.CLIENT));
		fire(instance, new FMLPostInitializationEvent(Side.CLIENT));
		report(gameDir);
		EntityPlayer player = joinSinglePlayer("Player");
		say("joined a single-player world as " + player.getName() + " (entity " + player.getEntityId() + ")");
	}

	/**
	 * Starts a single-player game: a server world and a client world, each with the player (same
	 * entity id), the client connected to the server's handler of its player. Returns the client's
	 * player.
	 */
	public static EntityPlayer joinSinglePlayer(String name) {
		// The game starts an integrated server and joins it over a local network connection; here
		// both worlds are made directly, and the client handler is linked straight to the server's
		// handler of the player, with no packets in between.
		World serverWorld = new World(false);
		EntityPlayer serverPlayer = new EntityPlayer(serverWorld, name);
		serverWorld.spawnEntity(serverPlayer);
		World clientWorld = new World(true);
		EntityPlayer clientPlayer = new EntityPlayer(clientWorld, name);
		clientPlayer.setEntityId(serverPlayer.getEntityId());
		clientWorld.spawnEntity(clientPlayer);
		Minecraft mc = Minecraft.getMinecraft();
		mc.world = clientWorld;
		mc.player = clientPlayer;
		mc.connection = new NetHandlerPlayClient(new NetHandlerPlayServer(serverPlayer));
		return clientPlayer;
	}

	private static void fire(Object instance, FMLStateEvent event) throws Exception {
		for (Method method : instance.getClass().getDeclaredMethods()) {
			if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterCount() == 1
					&& method.getParameterTypes()[0] == event.getClass()) {
				say("calling " + method.getName() + "(" + event.getClass().getSimpleName() + ") as " + event.getSide());
				method.setAccessible(true);
				method.invoke(instance, event);
			}
		}
	}

	private static void report(File gameDir) throws IOException {
		for (ResourceLocation name : Item.REGISTRY.getKeys()) {
			if (!name.getResourceDomain().equals("minecraft")) {
				say("item registered: " + name + " (" + Item.REGISTRY.getObject(name).getClass().getName() + ")");
			}
		}
		for (Map.Entry<Item, Map<Integer, ModelResourceLocation>> entry : ModelLoader.getCustomModels().entrySet()) {
			entry.getValue().forEach((meta, model) -> {
				String file = "assets/" + model.getResourceDomain() + "/models/item/" + model.getResourcePath() + ".json";
				boolean found = Thread.currentThread().getContextClassLoader().getResource(file) != null;
				say("item model bound: " + entry.getKey().getRegistryName() + " meta " + meta + " -> " + model + " (" + file
						+ (found ? " found)" : " MISSING)"));
			});
		}
		listeners("MinecraftForge.EVENT_BUS", MinecraftForge.EVENT_BUS);
		listeners("FMLCommonHandler bus", FMLCommonHandler.instance().bus());
		NetworkRegistry.INSTANCE.getChannels().values().forEach(channel -> say("network " + channel));
		NetworkRegistry.INSTANCE.getGuiHandlers().forEach((mod, handler) -> say("gui handler of " + mod.getClass().getName() + ": "
				+ handler.getClass().getName()));
		Minecraft.getMinecraft().getRenderManager().entityRenderMap.forEach((entity, render) -> say("renderer of "
				+ entity.getSimpleName() + ": " + render.getClass().getName() + (render instanceof RenderLivingBase<?> living
						? " (living, main model " + living.getMainModel().getClass().getName() + ")" : "")));
		if (Minecraft.getMinecraft().getRenderManager().entityRenderMap.isEmpty()) {
			say("render manager: no entity renderers");
		}
		try (Stream<Path> files = Files.walk(gameDir.toPath())) {
			for (Path path : files.sorted().collect(Collectors.toList())) {
				if (!path.equals(gameDir.toPath())) {
					say("in game directory: " + gameDir.toPath().relativize(path) + (Files.isDirectory(path) ? "/" : ""));
					if (path.toString().endsWith(".cfg")) {
						Files.readAllLines(path).stream().filter(line -> !line.isBlank()).forEach(line -> say("    " + line));
					}
				}
			}
		}
	}

	private static void listeners(String name, EventBus bus) {
		List<Object> listeners = bus.getListeners();
		say(name + ": " + (listeners.isEmpty() ? "no handlers" : listeners.stream().map(l -> l.getClass().getName())
				.collect(Collectors.joining(", "))));
	}

	private static void say(String line) {
		System.out.println("[forge host] " + line);
	}
}
