// Stand-in for Minecraft 1.20.1's PlayerManager (intermediary class_3324): the players on the server.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    /** Places a joining player in the world (the mod's PlayerListMixin adds to the end of this). */
    public void method_14570(class_2535 connection, class_3222 player) {
        // Unlike the game, no player data is loaded and no join packets or join message are sent.
        server.method_3793().method_14508(player.method_7334());
        class_3218 world = player.method_51469();
        if (player.field_13987 == null) {
            new class_3244(connection, player);
        }
        players.add(player);
        world.method_18211(player);
        player.method_7355();
    }

    public void method_14611(class_3222 player) {
        players.remove(player);
        player.method_5650(class_1297.class_5529.field_27001);
    }

    public List<class_3222> method_14571() {
        return players;
    }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 p : players) {
            if (p.method_5667().equals(uuid)) {
                return p;
            }
        }
        return null;
    }

    public class_3222 method_14566(String name) {
        for (class_3222 p : players) {
            if (p.method_7334().getName().equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }
}
