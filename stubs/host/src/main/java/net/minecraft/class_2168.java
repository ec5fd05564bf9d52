// Stand-in for Minecraft 1.20.1's ServerCommandSource (intermediary class_2168): who runs a command, with what permission.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    public static final SimpleCommandExceptionType field_9823 = new SimpleCommandExceptionType(class_2561.method_43471("permissions.requires.player"));
    private final class_2165 output;
    private final class_243 position;
    private final class_241 rotation;
    private final class_3218 world;
    private final int level;
    private final String name;
    private final class_2561 displayName;
    private final MinecraftServer server;
    private final class_1297 entity;

    public class_2168(class_2165 output, class_243 pos, class_241 rot, class_3218 world, int level, String name, class_2561 displayName, MinecraftServer server, class_1297 entity) {
        this.output = output;
        this.position = pos;
        this.rotation = rot;
        this.world = world;
        this.level = level;
        this.name = name;
        this.displayName = displayName;
        this.server = server;
        this.entity = entity;
    }

    @Override
    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_1297 method_9228() {
        return entity;
    }

    public class_3222 method_44023() {
        return entity instanceof class_3222 player ? player : null;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (entity instanceof class_3222 player) {
            return player;
        }
        throw field_9823.create();
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public class_3218 method_9225() {
        return world;
    }

    public class_243 method_9222() {
        return position;
    }

    public class_241 method_9210() {
        return rotation;
    }

    public String method_9214() {
        return name;
    }

    public class_2561 method_9223() {
        return displayName;
    }

    /**
     * broadcastToOps is ignored and there is no silent flag, whereas the game also relays feedback
     * to operators when asked and drops it for a silent source.
     */
    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        if (output.method_9200()) {
            output.method_43496(feedbackSupplier.get());
        }
    }

    public void method_9213(class_2561 message) {
        if (output.method_9202()) {
            output.method_43496(class_2561.method_43473().method_10852(message).method_27692(class_124.field_1061));
        }
    }
}
