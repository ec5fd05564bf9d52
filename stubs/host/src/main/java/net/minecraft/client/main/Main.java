// Stand-in for Minecraft 1.20.1's client Main: starts the game with its integrated server and plays the actions read from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_156;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3304;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_3675;
import net.minecraft.class_3965;
import net.minecraft.class_4069;
import net.minecraft.class_437;
import net.minecraft.class_5218;
import net.minecraft.class_5676;
import net.minecraft.class_310;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class Main {
    private static final int TICKS_AFTER_ACTION = 5;
    private static class_310 client;
    private static MinecraftServer server;

    public static void main(String[] args) throws IOException, InterruptedException {
        start(args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        // The game's own Main hands over to a render loop that runs until the window closes. Here,
        // the game moves on only through the ticks that each action read from standard input asks
        // for.
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                act(line);
            } catch (Exception e) {
                System.out.println("[error] " + e);
                e.printStackTrace();
            }
        }
        stop();
        // As the game closes: the IO worker finishes what it was given (screenshots being saved).
        class_156.method_27958().shutdown();
        class_156.method_27958().awaitTermination(1, TimeUnit.HOURS);
        System.exit(0);
    }

    /** Starts the game: the mod's entrypoints, the client, the server on the world, the player joined. */
    public static void start(String[] args) throws IOException {
        Path gameDir = Path.of("run");
        String world = "world";
        int width = 854;
        int height = 480;
        // Options are read as name-value pairs, and any other name throws here. The game's own
        // Main parses its options with joptsimple and only logs unrecognized ones as ignored.
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--gameDir" -> gameDir = Path.of(args[i + 1]);
                case "--world" -> world = args[i + 1];
                case "--width" -> width = Integer.parseInt(args[i + 1]);
                case "--height" -> height = Integer.parseInt(args[i + 1]);
                default -> throw new IllegalArgumentException("Unknown option " + args[i]);
            }
        }
        gameDir = gameDir.toAbsolutePath();
        Files.createDirectories(gameDir.resolve("saves"));
        FabricLoaderImpl.setGameDir(gameDir);
        // The mod's main and client entrypoints are run directly here; under Fabric, the loader
        // runs them during the game's own startup.
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);

        client = new class_310(gameDir.toFile(), width, height, new class_3304(class_3264.field_14188));
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(client);
        server = new MinecraftServer(gameDir, gameDir.resolve("saves").resolve(world));
        if (!server.method_3823()) {
            throw new IllegalStateException("The server did not start");
        }
        server.joinPlayer(client);
        tick(TICKS_AFTER_ACTION);
        System.out.println("[game] started in " + gameDir + " on world " + world);
    }

    /** Stops the server, which saves the world. */
    public static void stop() {
        server.method_3782();
        System.out.println("[game] stopped");
    }

    /** Starts the server again on the world of the one stopped (stop()), and joins the player again. */
    public static void startServer() {
        server = new MinecraftServer(server.method_3831().toPath(), server.method_27050(class_5218.field_24188));
        if (!server.method_3823()) {
            throw new IllegalStateException("The server did not start");
        }
        server.joinPlayer(client);
        tick(TICKS_AFTER_ACTION);
    }

    /** A tick: client tick, packets delivered, server tick (with entity tracking), then a frame. */
    private static void tick(int count) {
        // The client tick, server tick and frame all run in turn on this one thread, whereas in
        // the game the integrated server ticks on a thread of its own.
        for (int i = 0; i < count; i++) {
            client.method_1574();
            server.method_3748(() -> true);
            client.method_1523(true);
        }
    }

    /** Runs one of the player's actions (README), then lets a few ticks pass. */
    public static void act(String line) {
        String[] words = line.split(" ");
        String rest = line.contains(" ") ? line.substring(line.indexOf(' ') + 1) : "";
        int ticks = TICKS_AFTER_ACTION;
        switch (words[0]) {
            case "hold" -> hold(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
            case "use" -> use(words);
            case "hit" -> hit(words);
            case "key" -> key(words[1]);
            case "click" -> click(rest);
            case "type" -> rest.codePoints().forEach(c -> client.field_1774.method_1457(client.method_22683().method_4490(), c, 0));
            case "scroll" -> {
                if (client.field_1755 != null) {
                    client.field_1755.method_25401(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                }
            }
            case "screen" -> printScreen();
            case "entities" -> printEntities();
            case "player" -> printPlayer();
            case "tick" -> ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
            default -> {
                if (!line.startsWith("/")) {
                    throw new IllegalArgumentException("Unknown action: " + line);
                }
                server.method_3734().method_44252(player().method_5671(), line);
            }
        }
        tick(ticks);
    }

    private static class_3222 player() {
        return server.method_3760().method_14571().get(0);
    }

    private static void hold(String item, int count) {
        class_2960 id = new class_2960(item);
        if (!class_7923.field_41178.method_10250(id)) {
            throw new IllegalArgumentException("Unknown item " + item);
        }
        player().method_6122(class_1268.field_5808, new class_1799(class_7923.field_41178.method_10223(id), count));
        client.field_1724.method_6122(class_1268.field_5808, new class_1799(class_7923.field_41178.method_10223(id), count));
    }

    /**
     * The client uses the held stack with its own level and player first, then the server with its own. A use on a
     * block that the client's item does not accept goes on as a use in the air, as the game's right-click does.
     */
    private static void use(String[] words) {
        class_1268 hand = class_1268.field_5808;
        boolean passed = false;
        for (class_1657 player : List.<class_1657>of(client.field_1724, player())) {
            class_1937 level = player.method_37908();
            class_1799 stack = player.method_6047();
            switch (words[1]) {
                case "air" -> {
                    class_1799 result = stack.method_7913(level, player, hand).method_5466();
                    if (result != stack) {
                        player.method_6122(hand, result);
                    }
                }
                case "block" -> {
                    class_2338 pos = new class_2338(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
                    class_2350 side = class_2350.method_10168(words[5].toLowerCase(Locale.ROOT));
                    class_243 hit = new class_243(pos.method_10263() + 0.5 + side.method_10148() * 0.5, pos.method_10264() + 0.5 + side.method_10164() * 0.5, pos.method_10260() + 0.5 + side.method_10165() * 0.5);
                    boolean accepted = stack.method_7981(new class_1838(player, hand, new class_3965(hit, side, pos, false))).method_23665();
                    passed |= player == client.field_1724 && !accepted;
                }
                case "entity" -> {
                    class_1297 target = level.method_8469(Integer.parseInt(words[2]));
                    if (target == null) {
                        throw new IllegalArgumentException("No entity " + words[2] + " in " + (level.field_9236 ? "the client" : "the server") + " level");
                    }
                    player.method_7287(target, hand);
                }
                default -> throw new IllegalArgumentException("use air | use block X Y Z FACE | use entity ID");
            }
        }
        if (passed) {
            use(new String[] {"use", "air"});
        }
    }

    /** The client's player attacks the entity with the held stack, then the server's (left-click). */
    private static void hit(String[] words) {
        for (class_1657 player : List.<class_1657>of(client.field_1724, player())) {
            class_1297 target = words.length == 3 && words[1].equals("entity") ? player.method_37908().method_8469(Integer.parseInt(words[2])) : null;
            if (target == null) {
                throw new IllegalArgumentException("hit entity ID: no such entity");
            }
            player.method_7324(target);
        }
    }

    /** Presses and releases a key through the keyboard handler; ctrl+ and shift+ hold those keys meanwhile. */
    private static void key(String spec) {
        long window = client.method_22683().method_4490();
        String[] parts = spec.toUpperCase(Locale.ROOT).split("\\+");
        int modifiers = 0;
        for (int i = 0; i < parts.length - 1; i++) {
            int code = parts[i].equals("CTRL") ? 341 : parts[i].equals("SHIFT") ? 340 : parts[i].equals("ALT") ? 342 : -1;
            if (code == -1) {
                throw new IllegalArgumentException("Unknown modifier " + parts[i]);
            }
            class_3675.setHeld(code, true);
            client.field_1774.method_1466(window, code, 0, 1, modifiers);
            modifiers |= code == 341 ? 2 : code == 340 ? 1 : 4;
        }
        Integer code = class_3675.KEY_CODES.get(parts[parts.length - 1]);
        if (code == null) {
            throw new IllegalArgumentException("Unknown key " + parts[parts.length - 1]);
        }
        class_3675.setHeld(code, true);
        client.field_1774.method_1466(window, code, 0, 1, modifiers);
        class_3675.setHeld(code, false);
        client.field_1774.method_1466(window, code, 0, 0, modifiers);
        for (int i = parts.length - 2; i >= 0; i--) {
            int mod = parts[i].equals("CTRL") ? 341 : parts[i].equals("SHIFT") ? 340 : 342;
            modifiers &= ~(mod == 341 ? 2 : mod == 340 ? 1 : 4);
            class_3675.setHeld(mod, false);
            client.field_1774.method_1466(window, mod, 0, 0, modifiers);
        }
    }

    private static void click(String target) {
        class_437 screen = client.field_1755;
        if (screen == null) {
            throw new IllegalStateException("No screen is open");
        }
        double x;
        double y;
        String[] xy = target.split(" ");
        if (xy.length == 2 && xy[0].matches("-?[0-9.]+") && xy[1].matches("-?[0-9.]+")) {
            x = Double.parseDouble(xy[0]);
            y = Double.parseDouble(xy[1]);
        } else {
            class_339 widget = find(screen.method_25396(), target);
            if (widget == null) {
                throw new IllegalArgumentException("No shown, active widget labelled " + target);
            }
            x = widget.method_46426() + widget.method_25368() / 2.0;
            y = widget.method_46427() + widget.method_25364() / 2.0;
        }
        client.mouseX = x;
        client.mouseY = y;
        screen.method_25402(x, y, 0);
        screen.method_25406(x, y, 0);
    }

    private static class_339 find(List<? extends class_364> elements, String label) {
        for (class_364 element : elements) {
            if (element instanceof class_339 widget && widget.field_22764 && widget.field_22763 && widget.method_25369().getString().equals(label)) {
                return widget;
            }
            if (element instanceof class_4069 parent) {
                class_339 found = find(parent.method_25396(), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void printScreen() {
        class_437 screen = client.field_1755;
        if (screen == null) {
            System.out.println("screen: none");
            return;
        }
        System.out.println("screen: " + screen.getClass().getSimpleName() + " \"" + screen.method_25440().getString() + "\" " + screen.field_22789 + "x" + screen.field_22790);
        printElements(screen.method_25396(), "  ");
    }

    private static void printElements(List<? extends class_364> elements, String indent) {
        for (class_364 element : elements) {
            StringBuilder out = new StringBuilder(indent).append(element.getClass().getSimpleName());
            if (element instanceof class_339 widget) {
                out.append(" \"").append(widget.method_25369().getString()).append("\" ")
                        .append(widget.method_46426()).append(' ').append(widget.method_46427()).append(' ')
                        .append(widget.method_25368()).append(' ').append(widget.method_25364())
                        .append(widget.field_22764 ? " shown" : " hidden").append(widget.field_22763 ? " active" : " inactive");
            }
            if (element.method_25370()) {
                out.append(" focused");
            }
            Object value = element instanceof class_342 field ? field.method_1882()
                    : element instanceof class_5676<?> cycle ? cycle.method_32603() : null;
            if (value != null) {
                out.append(" value=").append(value);
            }
            System.out.println(out);
            if (element instanceof class_4069 parent) {
                printElements(parent.method_25396(), indent + "  ");
            }
        }
    }

    private static void printEntities() {
        for (boolean serverSide : new boolean[] {false, true}) {
            Iterable<? extends class_1297> entities = serverSide ? server.method_30002().method_27909() : client.field_1687.method_18112();
            for (class_1297 entity : entities) {
                class_243 pos = entity.method_19538();
                StringBuilder out = new StringBuilder(serverSide ? "[server] " : "[client] ").append(entity.method_5628()).append(' ')
                        .append(class_1299.method_5890(entity.method_5864()))
                        .append(String.format(Locale.ROOT, " %.2f %.2f %.2f", pos.field_1352, pos.field_1351, pos.field_1350));
                npc(entity, out);
                System.out.println(out);
            }
        }
    }

    /** NPCs are the mod's: their id, name and activated state are read through their public getters. */
    private static void npc(class_1297 entity, StringBuilder out) {
        try {
            Method npcId = entity.getClass().getMethod("getNpcId");
            Object data = entity.getClass().getMethod("getNpcData").invoke(entity);
            out.append(" npc=").append(npcId.invoke(entity));
            if (data != null) {
                out.append(" name=\"").append(data.getClass().getMethod("getName").invoke(data)).append("\" activated=")
                        .append(data.getClass().getMethod("isActivated").invoke(data));
            }
        } catch (NoSuchMethodException e) {
            return;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void printPlayer() {
        for (class_1657 player : List.<class_1657>of(client.field_1724, player())) {
            class_243 pos = player.method_19538();
            class_1799 stack = player.method_6047();
            System.out.println(String.format(Locale.ROOT, "[%s] player %.2f %.2f %.2f flying speed %s held %s %d %s",
                    player.method_37908().field_9236 ? "client" : "server", pos.field_1352, pos.field_1351, pos.field_1350,
                    player.method_31549().method_7252(), class_7923.field_41178.method_10221(stack.method_7909()), stack.method_7947(), stack.method_7969()));
        }
    }
}
