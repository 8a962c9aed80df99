// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraftforge.fml.relauncher.Side;

/**
 * A channel of messages told apart by a discriminator byte. A message sent is written to bytes,
 * read back into a new message on the receiving side and given to the handler registered for
 * that side.
 */
public class SimpleNetworkWrapper {
	private final String name;
	private final Map<Integer, Class<? extends IMessage>> types = new TreeMap<>();
	private final Map<Side, Map<Class<?>, IMessageHandler<IMessage, IMessage>>> handlers = new EnumMap<>(Side.class);

	public SimpleNetworkWrapper(String name) {
		this.name = name;
	}

	@SuppressWarnings("unchecked")
	public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> messageHandler,
			Class<REQ> requestMessageType, int discriminator, Side side) {
		types.put(discriminator, requestMessageType);
		try {
			handlers.computeIfAbsent(side, s -> new HashMap<>()).put(requestMessageType,
					(IMessageHandler<IMessage, IMessage>) messageHandler.getDeclaredConstructor().newInstance());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot make handler " + messageHandler.getName(), e);
		}
	}

	/** Sends to the server over the client's connection; without one (no world joined) nothing is sent. */
	public void sendToServer(IMessage message) {
		NetHandlerPlayClient connection = Minecraft.getMinecraft().getConnection();
		if (connection != null) {
			// Forge writes the message to the connection and runs the handler later on the
			// receiving side's network thread; this stub instead runs the server handler at once
			// on the calling thread, then the client handler for any reply.
			IMessage reply = deliver(message, new MessageContext(connection.getServerHandler(), Side.SERVER));
			if (reply != null) {
				deliver(reply, new MessageContext(connection, Side.CLIENT));
			}
		}
	}

	private IMessage deliver(IMessage message, MessageContext ctx) {
		int discriminator = types.entrySet().stream().filter(e -> e.getValue() == message.getClass()).mapToInt(Map.Entry::getKey)
				.findFirst().orElseThrow(() -> new IllegalArgumentException("Unregistered message " + message.getClass().getName()));
		ByteBuf buf = Unpooled.buffer();
		buf.writeByte(discriminator);
		message.toBytes(buf);
		Class<? extends IMessage> type = types.get((int) buf.readUnsignedByte());
		IMessageHandler<IMessage, IMessage> handler = handlers.getOrDefault(ctx.side, Map.of()).get(type);
		if (handler == null) {
			return null;
		}
		try {
			IMessage received = type.getDeclaredConstructor().newInstance();
			received.fromBytes(buf);
			return handler.onMessage(received, ctx);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot make message " + type.getName(), e);
		}
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder("channel " + name + ":");
		types.forEach((id, type) -> {
			b.append(" [").append(id).append("] ").append(type.getSimpleName());
			handlers.forEach((side, bySide) -> {
				if (bySide.containsKey(type)) {
					b.append(", ").append(side).append(" -> ").append(bySide.get(type).getClass().getName());
				}
			});
		});
		return b.toString();
	}
}
