// Stand-in for Minecraft 1.20.1's MinecraftServer: the integrated server of a single-player game, with one level and one
// player, run by the host loop in the same process as the client.
//
// The host's API:
//   MinecraftServer server = new MinecraftServer(gameDir, gameDir.resolve("saves").resolve(worldName));
//   server.method_3823();   (setupServer) Loads the data packs (the classpath's data/ trees, then each folder or zip
//       in the world's datapacks/), runs the data-pack reload listeners (Fabric's ResourceManagerHelper), makes the command
//       dispatcher (CommandRegistrationCallback), loads the entities saved in the world, then fires SERVER_STARTED.
//   class_746 player = server.joinPlayer(client);   (or joinPlayer(client, profile); the default profile is "Player")
//       Puts a server player in the level (PlayerManager.onPlayerConnect, method_14570), makes the client's level
//       (class_638) and local player (class_746, same entity id), sets client.field_1687 (through method_1481) and
//       client.field_1724, and syncs the client at once.
//   server.method_3748(() -> true);   (tick)
//       Handles the packets sent to the server, ticks the level's entities, tracks entities to the client level (new,
//       changed (through each data handler's write and read on a class_2540), moved and removed ones; the player's
//       synced data, teleports, abilities and inventory), then handles the packets sent to the client.
//   server.executeCommand("/flightspeed 2");   runs a command as the player (permission level 4, cheats on).
//   server.getPlayer(), server.method_30002() (the level), server.getClientWorld(), server.getConnection().
//   server.method_3782();   (shutdown)
//       Fires SERVER_STOPPING, saves the player and the level's entities (<world>/entities.dat, <world>/playerdata/),
//       unloads them, then fires SERVER_STOPPED.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.authlib.yggdrasil.YggdrasilMinecraftSessionService;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.impl.resource.loader.ResourceManagerHelperImpl;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2170;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2507;
import net.minecraft.class_2535;
import net.minecraft.class_2945;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3312;
import net.minecraft.class_3324;
import net.minecraft.class_5218;
import net.minecraft.class_5455;
import net.minecraft.class_638;
import net.minecraft.class_3304;
import net.minecraft.class_7157;
import net.minecraft.class_746;
import net.minecraft.class_7923;

public class MinecraftServer {
    private static MinecraftServer running;
    private final File runDirectory;
    private final Path worldDir;
    private final class_5455.class_6890 registryManager = class_5455.method_40302(class_7923.field_41167);
    private final YggdrasilMinecraftSessionService sessionService;
    private final class_3312 userCache;
    private final class_3324 playerManager = new class_3324(this);
    private class_3304 resourceManager;
    private class_2170 commandManager;
    private class_3218 world;
    private class_2535 connection;
    private class_3222 player;
    private class_746 clientPlayer;
    private class_638 clientWorld;
    private final Map<Integer, Sent> tracked = new HashMap<>();
    private final List<class_1799> sentInventory = new ArrayList<>();
    private int sentSlot = -1;
    private int ticks;
    private boolean isRunning;

    public MinecraftServer(Path gameDir, Path worldDir) {
        this.runDirectory = gameDir.toAbsolutePath().toFile();
        this.worldDir = worldDir.toAbsolutePath();
        this.sessionService = new YggdrasilMinecraftSessionService(runDirectory.toPath());
        this.userCache = new class_3312(sessionService);
    }

    public static MinecraftServer getRunning() {
        return running;
    }

    /** Starts the server on its world; true once started. */
    public boolean method_3823() {
        running = this;
        try {
            Files.createDirectories(method_27050(class_5218.field_24180));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<Path> packs = new ArrayList<>(class_3304.classpathPacks());
        try (Stream<Path> list = Files.list(method_27050(class_5218.field_24180))) {
            list.sorted().forEach(packs::add);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        resourceManager = new class_3304(class_3264.field_14190, packs);
        ResourceManagerHelperImpl.get(class_3264.field_14190).reload(resourceManager);
        commandManager = new class_2170(class_2170.class_5364.field_25421, class_7157.of(registryManager));
        world = new class_3218(this);
        // Entities are read from a single entities.dat in the world folder, whereas the game keeps
        // them per chunk in the world's entity region files.
        File entities = worldDir.resolve("entities.dat").toFile();
        if (entities.exists()) {
            try {
                class_2499 list = class_2507.method_30613(entities).method_10554("Entities", 10);
                for (int i = 0; i < list.size(); i++) {
                    class_1299.method_5892(list.method_10602(i), world).ifPresent(world::method_8649);
                }
            } catch (IOException e) {
                System.err.println("Cannot load the entities of " + worldDir + ": " + e);
            }
        }
        isRunning = true;
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
        return true;
    }

    public class_746 joinPlayer(class_310 client) {
        String name = "Player";
        return joinPlayer(client, new GameProfile(java.util.UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8)), name));
    }

    /** Joins the player: a server player in the level, and the client's level and local player, synced. */
    public class_746 joinPlayer(class_310 client, GameProfile profile) {
        connection = new class_2535();
        player = new class_3222(this, world, profile);
        File data = playerDataFile(profile);
        if (data.exists()) {
            try {
                player.method_5651(class_2507.method_30613(data));
            } catch (IOException e) {
                System.err.println("Cannot load player data " + data + ": " + e);
            }
        }
        new class_3244(connection, player);
        clientWorld = new class_638(registryManager);
        clientPlayer = new class_746(client, clientWorld, profile);
        clientPlayer.method_5808(player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
        clientWorld.method_2942(player.method_5628(), clientPlayer);
        connection.link(player, clientPlayer);
        client.method_1481(clientWorld);
        client.field_1724 = clientPlayer;
        playerManager.method_14570(connection, player);
        track();
        connection.deliverToClient();
        return clientPlayer;
    }

    /**
     * Only the one level is ticked, and entities are tracked to the client level by code run
     * directly on the client's objects. The game's tick goes over every loaded level and sends
     * network packets.
     */
    public void method_3748(java.util.function.BooleanSupplier shouldKeepTicking) {
        if (connection != null) {
            connection.deliverToServer();
        }
        world.method_18765(shouldKeepTicking);
        ticks++;
        if (connection != null) {
            track();
            connection.deliverToClient();
        }
    }

    /** Runs a command line as the player; returns the command's result (0 when it failed). */
    public int executeCommand(String command) {
        return commandManager.method_44252(player.method_5671(), command);
    }

    /**
     * Only the player and the level's entities are saved; the game's shutdown also saves chunks
     * and the level's own data.
     */
    public void method_3782() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        try {
            if (player != null) {
                Files.createDirectories(playerDataFile(player.method_7334()).toPath().getParent());
                class_2507.method_30614(player.method_5647(new class_2487()), playerDataFile(player.method_7334()));
            }
            class_2499 list = new class_2499();
            for (class_1297 entity : world.method_27909()) {
                class_2487 nbt = new class_2487();
                if (!(entity instanceof class_3222) && entity.method_5662(nbt)) {
                    list.add(nbt);
                }
            }
            class_2487 root = new class_2487();
            root.method_10566("Entities", list);
            class_2507.method_30614(root, worldDir.resolve("entities.dat").toFile());
        } catch (IOException e) {
            System.err.println("Cannot save the world " + worldDir + ": " + e);
        }
        for (class_1297 entity : world.method_27909()) {
            entity.method_5650(entity instanceof class_3222 ? class_1297.class_5529.field_27001 : class_1297.class_5529.field_27000);
        }
        isRunning = false;
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
        if (running == this) {
            running = null;
        }
    }

    private File playerDataFile(GameProfile profile) {
        return worldDir.resolve("playerdata").resolve(profile.getId() + ".dat").toFile();
    }

    // --- entity tracking ---

    private record Sent(double x, double y, double z, float yaw, float pitch, float bodyYaw, float headYaw) {
        static Sent of(class_1297 e) {
            return new Sent(e.method_23317(), e.method_23318(), e.method_23321(), e.method_36454(), e.method_36455(),
                    e instanceof class_1309 l ? l.field_6283 : 0.0F, e.method_5791());
        }
    }

    /**
     * Every entity of the level is checked on every tick. The game's tracker instead works per
     * entity, with its own range and update interval.
     */
    private void track() {
        List<Integer> present = new ArrayList<>();
        for (class_1297 entity : world.method_27909()) {
            int id = entity.method_5628();
            present.add(id);
            if (entity == player) {
                trackPlayer();
                continue;
            }
            Sent now = Sent.of(entity);
            Sent before = tracked.get(id);
            if (before == null) {
                class_1299<?> type = entity.method_5864();
                List<class_2945.class_7834<?>> data = entity.method_5841().method_46357();
                entity.method_5841().method_12781();
                java.util.UUID uuid = entity.method_5667();
                tracked.put(id, now);
                connection.sendToClient(client -> {
                    class_1297 copy = type.method_5883(clientWorld);
                    if (copy == null) {
                        return;
                    }
                    copy.method_5826(uuid);
                    copy.method_5808(now.x, now.y, now.z, now.yaw, now.pitch);
                    if (copy instanceof class_1309 living) {
                        living.field_6283 = now.bodyYaw;
                        living.field_6220 = now.bodyYaw;
                    }
                    copy.method_5847(now.headYaw);
                    copy.method_5841().method_12779(data);
                    clientWorld.method_2942(id, copy);
                });
                continue;
            }
            List<class_2945.class_7834<?>> data = entity.method_5841().method_12781();
            boolean moved = !now.equals(before);
            if (moved) {
                tracked.put(id, now);
            }
            if (data != null || moved) {
                connection.sendToClient(client -> {
                    class_1297 copy = clientWorld.method_8469(id);
                    if (copy == null) {
                        return;
                    }
                    if (data != null) {
                        copy.method_5841().method_12779(data);
                    }
                    if (moved) {
                        copy.method_5814(now.x, now.y, now.z);
                        copy.method_36456(now.yaw);
                        copy.method_36457(now.pitch);
                        if (copy instanceof class_1309 living) {
                            living.field_6283 = now.bodyYaw;
                        }
                        copy.method_5847(now.headYaw);
                    }
                });
            }
        }
        for (Integer id : new ArrayList<>(tracked.keySet())) {
            if (!present.contains(id)) {
                tracked.remove(id);
                connection.sendToClient(client -> clientWorld.method_2945(id, class_1297.class_5529.field_26999));
            }
        }
    }

    private void trackPlayer() {
        List<class_2945.class_7834<?>> dirty = player.method_5841().method_12781();
        if (dirty != null) {
            connection.sendToClient(client -> client.method_5841().method_12779(dirty));
        }
        if (player.field_6037) {
            player.field_6037 = false;
            net.minecraft.class_243 pos = player.method_19538();
            net.minecraft.class_243 velocity = player.method_18798();
            connection.sendToClient(client -> {
                client.method_24203(pos.field_1352, pos.field_1351, pos.field_1350);
                client.method_18799(velocity);
            });
        }
        var inventory = player.method_31548();
        int size = inventory.method_5439();
        for (int i = 0; i < size; i++) {
            class_1799 stack = inventory.method_5438(i);
            if (sentInventory.size() <= i || !class_1799.method_7973(sentInventory.get(i), stack)) {
                class_1799 copy = stack.method_7972();
                if (sentInventory.size() <= i) {
                    sentInventory.add(copy);
                } else {
                    sentInventory.set(i, copy);
                }
                int slot = i;
                connection.sendToClient(client -> client.method_31548().method_5447(slot, copy.method_7972()));
            }
        }
        if (inventory.field_7545 != sentSlot) {
            int slot = sentSlot = inventory.field_7545;
            connection.sendToClient(client -> client.method_31548().field_7545 = slot);
        }
    }

    // --- what the game and the mod ask of the server ---

    public class_3222 getPlayer() {
        return player;
    }

    public class_638 getClientWorld() {
        return clientWorld;
    }

    public class_2535 getConnection() {
        return connection;
    }

    public File method_3831() {
        return runDirectory;
    }

    public Path method_27050(class_5218 savePath) {
        return worldDir.resolve(savePath.method_27423()).normalize();
    }

    public MinecraftSessionService method_3844() {
        return sessionService;
    }

    public class_3312 method_3793() {
        return userCache;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_2170 method_3734() {
        return commandManager;
    }

    public class_3218 method_30002() {
        return world;
    }

    /**
     * Gives only the one level, where the game's server has the overworld, the nether and the end.
     */
    public Iterable<class_3218> method_3738() {
        return List.of(world);
    }

    public class_5455.class_6890 method_30611() {
        return registryManager;
    }

    public class_3300 method_34864() {
        return resourceManager;
    }

    /** The host of a world with cheats on has level 4; other players are no operators. */
    public int method_3761(GameProfile profile) {
        return player != null && player.method_7334().getId().equals(profile.getId()) ? 4 : 0;
    }

    public int method_3780() {
        return ticks;
    }

    public boolean method_3806() {
        return isRunning;
    }
}
