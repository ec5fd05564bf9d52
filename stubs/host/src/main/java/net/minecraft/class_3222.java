// Stand-in for Minecraft 1.20.1's ServerPlayerEntity (intermediary class_3222): the player on the server; messages,
// abilities and teleports go to the client through its connection.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;

/**
 * Sends no packets: abilities and chat reach the client as code run on the client player through
 * the connection's sendToClient, and they are dropped while there is no network handler.
 */
public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    public class_3244 field_13987;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, class_2338.field_10980, 0.0F, profile);
        this.field_13995 = server;
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    @Override
    protected int method_5691() {
        return field_13995.method_3761(method_7334());
    }

    @Override
    public void method_5859(double x, double y, double z) {
        if (field_13987 != null) {
            field_13987.method_14363(x, y, z, method_36454(), method_36455());
        } else {
            super.method_5859(x, y, z);
        }
    }

    @Override
    public void method_7355() {
        class_2487 abilities = new class_2487();
        method_31549().method_7251(abilities);
        if (field_13987 != null) {
            field_13987.field_14127.sendToClient(client -> client.method_31549().method_7249(abilities));
        }
    }

    public void method_43502(class_2561 message, boolean overlay) {
        if (field_13987 != null) {
            field_13987.field_14127.sendToClient(client -> client.method_7353(message, overlay));
        }
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        method_43502(message, overlay);
    }

    @Override
    public void method_43496(class_2561 message) {
        method_43502(message, false);
    }

    @Override
    public boolean method_9200() {
        return true;
    }

    @Override
    public boolean method_9202() {
        return true;
    }

    @Override
    public boolean method_9201() {
        return true;
    }
}
