// Stand-in for Minecraft 1.20.1's ServerWorld (intermediary class_3218): the server's level.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;

/**
 * Ticking here only ticks entities and ignores shouldKeepTicking; the game's ServerWorld also
 * advances time, weather, chunks and block ticks.
 */
public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        super(false, class_5455.method_40302(class_7923.field_41167));
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    public Iterable<class_1297> method_27909() {
        return entityList();
    }

    @Override
    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : entityList()) {
            if (e instanceof class_3222 p) {
                players.add(p);
            }
        }
        return players;
    }

    public void method_18211(class_3222 player) {
        method_8649(player);
    }

    public void method_18765(BooleanSupplier shouldKeepTicking) {
        tickEntities();
    }
}
