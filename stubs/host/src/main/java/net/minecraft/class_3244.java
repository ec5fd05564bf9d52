// Stand-in for Minecraft 1.20.1's ServerPlayNetworkHandler (intermediary class_3244): the server's end of a player's
// connection; teleports are applied on the server and sent to the client.
package net.minecraft;

public class class_3244 {
    public final class_2535 field_14127;
    public class_3222 field_14140;

    public class_3244(class_2535 connection, class_3222 player) {
        this.field_14127 = connection;
        this.field_14140 = player;
        player.field_13987 = this;
    }

    public void method_14363(double x, double y, double z, float yaw, float pitch) {
        field_14140.method_5808(x, y, z, yaw, pitch);
        class_243 pos = field_14140.method_19538();
        field_14127.sendToClient(client -> client.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, yaw, pitch));
    }
}
