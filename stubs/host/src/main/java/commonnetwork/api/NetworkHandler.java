// Stand-in for Common Network's NetworkHandler: sends registered packets to the other side.
package commonnetwork.api;

import net.minecraft.class_3222;

public interface NetworkHandler {
    <T> void sendToServer(T packet);

    <T> void sendToClient(T packet, class_3222 player);
}
