// Stand-in for Forge's SimpleChannel: an in-process channel; each message is encoded to bytes, decoded and handled on the receiving side.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Codec<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
    }

    /** One delivery: the bytes that went over, the direction and the message the receiver decoded. */
    public record Delivery(int index, byte[] bytes, NetworkDirection direction, Object received) {
    }

    private final ResourceLocation name;
    private final String version;
    private final Map<Class<?>, Codec<?>> byType = new LinkedHashMap<>();
    private final Map<Integer, Codec<?>> byIndex = new LinkedHashMap<>();
    private final List<Delivery> deliveries = new ArrayList<>();

    public SimpleChannel(ResourceLocation name, String version) {
        this.name = name;
        this.version = version;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
                                    Optional<NetworkDirection> direction) {
        if (byIndex.containsKey(index) || byType.containsKey(type)) {
            throw new IllegalArgumentException("Message " + type.getName() + " or index " + index + " already registered on " + name);
        }
        Codec<M> codec = new Codec<>(index, encoder, decoder, handler, direction);
        byType.put(type, codec);
        byIndex.put(index, codec);
    }

    /** To the client side: the handler runs there with no sender. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        // The target is ignored, so every message is delivered and handled once in-process; Forge
        // sends it only to the players the target names.
        deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        Codec<M> codec = (Codec<M>) byType.get(message.getClass());
        if (codec == null) {
            throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on " + name);
        }
        if (codec.direction().isPresent() && codec.direction().get() != direction) {
            throw new IllegalStateException("Message " + message.getClass().getName() + " may not travel " + direction);
        }
        FriendlyByteBuf out = new FriendlyByteBuf();
        out.writeByte(codec.index());
        codec.encoder().accept(message, out);
        byte[] bytes = out.toByteArray();

        FriendlyByteBuf in = new FriendlyByteBuf(bytes);
        Codec<M> receiver = (Codec<M>) byIndex.get(in.readByte() & 0xFF);
        M received = receiver.decoder().apply(in);
        deliveries.add(new Delivery(receiver.index(), bytes, direction, received));
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        // The handler runs on the sending thread before send returns; in Forge the receiving side
        // decodes and handles the message later, on its network thread.
        receiver.handler().accept(received, () -> context);
    }

    public List<Delivery> getDeliveries() {
        return deliveries;
    }
}
