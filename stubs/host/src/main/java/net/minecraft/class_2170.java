// Stand-in for Minecraft 1.20.1's CommandManager (intermediary class_2170): the server's command dispatcher; mods add
// their commands through Fabric's CommandRegistrationCallback when it is made.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    /**
     * Registers only a one-word /kill before firing the callback, whereas the game registers all
     * its built-in commands, and its /kill parses full entity selectors and kills the sender when
     * given no target.
     */
    public class_2170(class_5364 environment, class_7157 commandRegistryAccess) {
        // The game's /kill of targets (@s, @e, @e[type=ID] or an entity's UUID).
        dispatcher.register(method_9247("kill").requires(source -> source.method_9259(2))
                .then(method_9244("targets", reader -> {
                    int start = reader.getCursor();
                    while (reader.canRead() && reader.peek() != ' ') {
                        reader.skip();
                    }
                    return reader.getString().substring(start, reader.getCursor());
                }).executes(context -> kill(context.getSource(), select(context.getSource(), context.getArgument("targets", String.class))))));
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, commandRegistryAccess, environment);
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    private static java.util.List<class_1297> select(class_2168 source, String selector) throws CommandSyntaxException {
        java.util.List<class_1297> found = new java.util.ArrayList<>();
        if (selector.equals("@s")) {
            found.add(source.method_9228());
        } else if (selector.equals("@e") || selector.startsWith("@e[type=") && selector.endsWith("]")) {
            String type = selector.length() > 2 ? new class_2960(selector.substring(8, selector.length() - 1)).toString() : null;
            for (class_1297 entity : source.method_9225().method_27909()) {
                if (type == null || class_1299.method_5890(entity.method_5864()).toString().equals(type)) {
                    found.add(entity);
                }
            }
        } else {
            for (class_1297 entity : source.method_9225().method_27909()) {
                if (entity.method_5667().toString().equals(selector)) {
                    found.add(entity);
                }
            }
        }
        if (found.isEmpty() || found.contains(null)) {
            throw new com.mojang.brigadier.exceptions.SimpleCommandExceptionType(new com.mojang.brigadier.LiteralMessage("No entity was found")).create();
        }
        return found;
    }

    private static int kill(class_2168 source, java.util.List<class_1297> targets) {
        targets.forEach(class_1297::method_5768);
        source.method_9226(() -> class_2561.method_43470(targets.size() == 1 ? "Killed " + targets.get(0).method_5477().getString() : "Killed " + targets.size() + " entities"), true);
        return targets.size();
    }

    public CommandDispatcher<class_2168> method_9235() {
        return dispatcher;
    }

    /** Runs a command line (a leading "/" is dropped); errors go to the source as red text. Returns the result count. */
    public int method_44252(class_2168 source, String command) {
        if (command.startsWith("/")) {
            command = command.substring(1);
        }
        // Parse and run errors both become plain red text, whereas the game adds the failing
        // input's context to syntax errors and a translated message to other failures.
        try {
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
            return 0;
        } catch (RuntimeException e) {
            source.method_9213(class_2561.method_43470("Command failed: " + e));
            return 0;
        }
    }

    public enum class_5364 {
        field_25419,
        field_25420,
        field_25421
    }
}
