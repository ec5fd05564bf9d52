// Stand-in for Common Network's PacketContext: the decoded message, its sender (the player, on the server) and the side.
package commonnetwork.networking.data;

import net.minecraft.class_3222;

public record PacketContext<T>(class_3222 sender, T message, Side side) {
}
