// Stand-in for Common Network's Network: packets registered with an id, encoder, decoder and handler. A sent packet is
// written to a class_2540 (its id first), and read back and handled on the other side when the game delivers packets.
package commonnetwork.api;

import commonnetwork.networking.data.PacketContext;
import commonnetwork.networking.data.Side;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class Network {
    private static final Map<Class<?>, Registration<?>> BY_CLASS = new HashMap<>();
    private static final Map<class_2960, Registration<?>> BY_ID = new HashMap<>();
    private static final NetworkHandler HANDLER = new NetworkHandler() {
        @Override
        public <T> void sendToServer(T packet) {
            MinecraftServer server = MinecraftServer.getRunning();
            class_2535 connection = server == null ? null : server.getConnection();
            if (connection == null) {
                System.err.println("No server to send " + packet + " to");
                return;
            }
            class_2540 buf = encode(packet);
            connection.sendToServer(player -> decodeAndHandle(buf, player, Side.SERVER));
        }

        @Override
        public <T> void sendToClient(T packet, class_3222 player) {
            if (player.field_13987 == null) {
                return;
            }
            class_2540 buf = encode(packet);
            player.field_13987.field_14127.sendToClient(client -> decodeAndHandle(buf, null, Side.CLIENT));
        }
    };

    public static <T> void registerPacket(class_2960 id, Class<T> messageType, BiConsumer<T, class_2540> encoder, Function<class_2540, T> decoder, Consumer<PacketContext<T>> handler) {
        synchronized (BY_ID) {
            if (BY_ID.containsKey(id)) {
                return;
            }
            Registration<T> registration = new Registration<>(id, encoder, decoder, handler);
            BY_CLASS.put(messageType, registration);
            BY_ID.put(id, registration);
        }
    }

    public static NetworkHandler getNetworkHandler() {
        return HANDLER;
    }

    @SuppressWarnings("unchecked")
    private static <T> class_2540 encode(T packet) {
        Registration<T> registration = (Registration<T>) BY_CLASS.get(packet.getClass());
        if (registration == null) {
            throw new IllegalArgumentException("Packet not registered: " + packet.getClass().getName());
        }
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.method_10812(registration.id);
        registration.encoder.accept(packet, buf);
        return buf;
    }

    private static void decodeAndHandle(class_2540 buf, class_3222 sender, Side side) {
        Registration<?> registration = BY_ID.get(buf.method_10810());
        if (registration != null) {
            registration.handle(buf, sender, side);
        }
    }

    private record Registration<T>(class_2960 id, BiConsumer<T, class_2540> encoder, Function<class_2540, T> decoder, Consumer<PacketContext<T>> handler) {
        void handle(class_2540 buf, class_3222 sender, Side side) {
            T message = decoder.apply(buf);
            handler.accept(new PacketContext<>(sender, message, side));
        }
    }
}
