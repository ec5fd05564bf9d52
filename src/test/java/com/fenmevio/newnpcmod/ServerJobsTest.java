/*
 * Runs end-to-end checks of the mod's server side against the single game that TestGame starts, so
 * all tests share its game folder, world, players and the static stores in NPCManager and
 * CommonClientClass. Many tests write files and then call TestGame.restart, using the stopped
 * window to edit or inspect what is on disk before the server loads it again. They then read the
 * converted NBT files or the stores. Other tests drive the client through scripted actions such as
 * the wand, clicks and keys, and check both the server entity and the client entity through npc. A
 * local HTTP server, started once, serves the skin PNG that the preset, profile and download tests
 * expect to get back byte for byte.
 */
package com.fenmevio.newnpcmod;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevio.newnpcmod.api.NPCData;
import com.fenmevio.newnpcmod.api.NPCManager;
import com.fenmevio.newnpcmod.client.CommonClientClass;
import com.fenmevio.newnpcmod.client.screens.NPCScreen;
import com.fenmevio.newnpcmod.entity.NPCEntity;
import com.fenmevio.newnpcmod.network.packets.c2s.DeleteNPCC2S;
import com.fenmevio.newnpcmod.network.packets.c2s.SetSlotOnStackC2S;
import com.fenmevio.newnpcmod.network.packets.c2s.SpawnNPCC2S;
import com.fenmevio.newnpcmod.network.packets.c2s.TPToNPCC2S;
import com.fenmevio.newnpcmod.network.packets.c2s.UpdateNPCC2S;
import com.mojang.authlib.GameProfile;

import commonnetwork.api.Network;
import commonnetwork.networking.data.PacketContext;
import commonnetwork.networking.data.Side;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.stream.StreamSupport;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2165;
import net.minecraft.class_2338;
import net.minecraft.class_2168;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ServerJobsTest {
    private static final Path GAME = TestGame.GAME_DIR;
    /**
     * The world folder inside the game directory, where existing.nbt and data packs are written
     * while the server is stopped.
     */
    private static final Path WORLD = GAME.resolve("saves/world");
    /**
     * Set once in serveSkin: the PNG bytes and the URL that serves them, which tests compare
     * against converted or downloaded skin data.
     */
    private static byte[] skin;
    private static String skinUrl;

    @BeforeAll
    static void serveSkin() throws IOException {
        skin = TestGame.png(64, 64, 0);
        skinUrl = TestGame.serve(Map.of("/skin.png", skin)) + "/skin.png";
    }

    /**
     * Looked up on every call instead of being stored, because tests stop and start the server
     * between uses.
     */
    private static MinecraftServer server() {
        return MinecraftServer.getRunning();
    }

    /**
     * Creates missing parent folders first and wraps IOException as unchecked, so callers need no
     * throws clause.
     */
    private static void write(Path file, String text) {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Loads the NBT file through class_2507 into a fresh NPCData, so asserts see the data exactly
     * as the mod deserializes it.
     */
    private static NPCData read(Path file) throws IOException {
        NPCData data = new NPCData();
        data.deserialize(class_2507.method_30613(file.toFile()));
        return data;
    }

    /**
     * Counterpart of read: writes an NPCData with only the name set, used for premade and
     * data-pack files.
     */
    private static void writeNbt(Path file, String name) throws IOException {
        Files.createDirectories(file.getParent());
        NPCData data = new NPCData();
        data.setName(name);
        class_2507.method_30614(data.serialize(), file.toFile());
    }

    /**
     * With client true this searches the client world's entities, otherwise the entities of the
     * server world from method_30002. It returns the first NPCEntity with that npc id, or null,
     * and the delete checks rely on the null.
     */
    private static NPCEntity npc(boolean client, int id) {
        Iterable<? extends class_1297> entities = client ? server().getClientWorld().method_18112() : server().method_30002().method_27909();
        return StreamSupport.stream(entities.spliterator(), false).filter(e -> e instanceof NPCEntity n && n.getNpcId() == id)
                .map(e -> (NPCEntity) e).findFirst().orElse(null);
    }

    /**
     * Snapshots EXISTING_NPCS as serialized tags keyed by id, so the state before and after a
     * restart can be compared by value.
     */
    private static Map<Integer, class_2487> existing() {
        Map<Integer, class_2487> tags = new HashMap<>();
        NPCManager.EXISTING_NPCS.forEach((id, e) -> tags.put(id, e.data().serialize()));
        return tags;
    }

    /**
     * The next id is read before the wand spawns, so the returned id is the one the new NPC takes
     * as long as nothing else claims an id in between. The actions place the NPC on the block at
     * x, 64, z and finalize it with the typed name.
     */
    private static int spawnWithWand(int x, int z, String name) {
        int id = NPCManager.getNextId();
        TestGame.act("hold newnpcmod:npc_wand", "use block " + x + " 64 " + z + " up", "click 75 30", "type " + name, "click Finalize");
        return id;
    }

    @Test
    void serverStartConvertsLegacyPresetsAndClonesAndLoadsExisting() throws IOException {
        Path premade = GAME.resolve("new_npc_mod/presets/premade");
        // The profile's textures property as the game saves it: base64 of a JSON naming the skin URL.
        String textures = Base64.getEncoder().encodeToString(("{\"textures\":{\"SKIN\":{\"url\":\"" + skinUrl + "\"}}}").getBytes(StandardCharsets.UTF_8));
        // The asserts show legacy rotations coming out as 180 times the value: RotationX 0.5 gives
        // 90.0 and RotationZ -0.5 gives -90.0. Size 7 becomes scale 7.
        write(premade.resolve("legacy/srv_guard.txt"), "{Name:\"Guard\",size:7,HurtTime:3s,Sneaking:1b,ShowName:1,"
                + "PuppetHead:{RotationX:0.5d,RotationY:0.25d,RotationZ:-0.5f},NpcModelData:{HeadConfig:{TransX:1.5f}},"
                + "SkinUsername:{Name:\"Alex\",Properties:{textures:[{Value:\"" + textures + "\"}]}},"
                + "Weapons:[{id:\"minecraft:bow\",Count:1},{id:\"minecraft:shield\",Count:2}]}");
        // Cut-off text: no srv_broken.nbt may be produced.
        write(premade.resolve("legacy/srv_broken.txt"), "{Name:");
        // Clones under a numbered folder come out under presets/personal with the same number.
        write(GAME.resolve("customnpcs/clones/7/srv_clone.txt"), "{Name:\"Clone\",size:2,ShowName:0}");
        // While the server is stopped, the saved existing.nbt gets an empty tag under 8999 and a
        // valid entry under 9000.
        TestGame.restart(() -> {
            try {
                class_2487 saved = class_2507.method_30613(WORLD.resolve("new_npc_mod/existing.nbt").toFile());
                NPCData data = new NPCData();
                data.setName("FromDisk");
                class_2487 entry = new class_2487();
                entry.method_10566("data", data.serialize());
                // posY is stored as an int beside the data tag and comes back as the position's y.
                entry.method_10569("posY", 70);
                // An entry whose data doesn't load is skipped; the entries after it still load.
                saved.method_10566("8999", new class_2487());
                saved.method_10566("9000", entry);
                class_2507.method_30614(saved, WORLD.resolve("new_npc_mod/existing.nbt").toFile());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });

        // The converted preset keeps its base name with .nbt in place of .txt, one folder up from
        // legacy.
        NPCData guard = read(premade.resolve("srv_guard.nbt"));
        assertEquals("Guard", guard.getName());
        assertEquals(skinUrl, guard.getSkinUrl().toString());
        assertArrayEquals(skin, guard.getCachedSkinData().array());
        assertEquals(7, guard.getScale());
        // HurtTime 3s, Sneaking 1b and ShowName 1 each read as true.
        assertTrue(guard.getHurtTime() && guard.isSneaking() && guard.isShowName());
        assertEquals(90.0, guard.getBodyPartTransforms().get("head").getxRot());
        assertEquals(-90.0, guard.getBodyPartTransforms().get("head").getzRot());
        assertEquals(1.5, guard.getBodyPartTransforms().get("head").getX());
        // Weapons map onto hand items in order: the first to slot 0, and the second, with its
        // count of 2, to slot 1.
        assertEquals(class_1802.field_8102, guard.getHandItems().get(0).method_7909());
        assertEquals(2, guard.getHandItems().get(1).method_7947());
        assertFalse(Files.exists(premade.resolve("srv_broken.nbt")));
        NPCData clone = read(GAME.resolve("new_npc_mod/presets/personal/7/srv_clone.nbt"));
        assertEquals("Clone", clone.getName());
        assertEquals(2, clone.getScale());
        assertFalse(clone.isShowName());
        // Entry 9000 loaded despite the bad 8999 entry. It is removed afterwards so later tests
        // don't find it in the store.
        assertEquals("FromDisk", NPCManager.EXISTING_NPCS.get(9000).data().getName());
        assertEquals(70, NPCManager.EXISTING_NPCS.get(9000).pos().method_10264());
        NPCManager.EXISTING_NPCS.remove(9000);
    }

    @Test
    void legacyPresetWithoutSkinPropertiesKeepsItsNameAndWeapons() throws IOException {
        // A third weapon has no hand slot and is left out.
        write(GAME.resolve("customnpcs/clones/8/srv_bare.txt"), "{Name:\"Bare\",SkinUsername:{Name:\"Nobody\"},"
                + "Weapons:[{id:\"minecraft:bow\",Count:1},{id:\"minecraft:shield\",Count:1},{id:\"minecraft:crossbow\",Count:1}]}");
        // The restart alone triggers the conversion, so nothing is done while stopped.
        TestGame.restart(() -> { });
        NPCData bare = read(GAME.resolve("new_npc_mod/presets/personal/8/srv_bare.nbt"));
        // A SkinUsername without Properties gives a null skin URL, not a failure.
        assertNull(bare.getSkinUrl());
        assertEquals("Bare", bare.getName());
        assertEquals(class_1802.field_8102, bare.getHandItems().get(0).method_7909());
        assertEquals(class_1802.field_8255, bare.getHandItems().get(1).method_7909());
    }

    @Test
    void serverStopSavesExistingAndTheNpcComesBackWithTheWorld() throws IOException {
        int id = spawnWithWand(30, 30, "Keeper");
        // Taken before the stop so the saved file can be compared against the live state.
        Map<Integer, class_2487> before = existing();
        TestGame.restart(() -> {
            try {
                class_2487 saved = class_2507.method_30613(WORLD.resolve("new_npc_mod/existing.nbt").toFile());
                // The file holds one entry per existing NPC, keyed by the id as a string, with the
                // NPC's tag under "data".
                assertEquals(before.keySet().size(), saved.method_10541().size());
                assertEquals(before.get(id), saved.method_10562(id + "").method_10562("data"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // Emptying the in-memory map while stopped proves that the later equality comes from
            // loading the file, not from leftover state.
            NPCManager.EXISTING_NPCS.clear();
        });
        assertEquals(before, existing());
        assertEquals(30, NPCManager.EXISTING_NPCS.get(id).pos().method_10263());
        // Checks the server world's entity and then the client's copy.
        for (boolean client : new boolean[] {false, true}) {
            NPCEntity npc = npc(client, id);
            assertEquals("Keeper", npc.getNpcData().getName());
            // The entity stands at the block centre: block x 30 gives 30.5.
            assertEquals(30.5, npc.method_23317());
        }
    }

    @Test
    void dataPackPremadesLandInTheStore() throws IOException {
        // A data pack's npc_data folder; each file's store key is its name without .nbt.
        Path pack = WORLD.resolve("datapacks/srv_pack/data/servertown/npc_data");
        writeNbt(pack.resolve("srv_knight.nbt"), "Knight");
        write(pack.resolve("srv_junk.nbt"), "not nbt");
        TestGame.restart(() -> { });
        assertEquals("Baker", NPCManager.PREMADE_DATA_STORE.get("srv_baker").getName());
        assertEquals(4, NPCManager.PREMADE_DATA_STORE.get("srv_baker").getScale());
        assertEquals("Knight", NPCManager.PREMADE_DATA_STORE.get("srv_knight").getName());
        // A file that isn't NBT is skipped, and the other files still load.
        assertFalse(NPCManager.PREMADE_DATA_STORE.containsKey("srv_junk"));
        // Deleting the file while stopped removes the entry on the next start, so the store is
        // rebuilt at each start rather than only added to.
        TestGame.restart(() -> pack.resolve("srv_knight.nbt").toFile().delete());
        assertFalse(NPCManager.PREMADE_DATA_STORE.containsKey("srv_knight"));
    }

    @Test
    void playerJoinSendsPremadeFolderAndExistingNpcs() throws IOException {
        Path premade = GAME.resolve("new_npc_mod/presets/premade");
        // The file srv_joiner.v2.nbt is keyed srv_joiner, so the key drops both .v2 and .nbt.
        writeNbt(premade.resolve("srv_joiner.v2.nbt"), "Joiner");
        write(premade.resolve("srv_garbage.nbt"), "garbage");
        spawnWithWand(33, 30, "Present");
        TestGame.restart(() -> { });
        assertEquals("Joiner", CommonClientClass.PREMADE_DATA_STORE.get("srv_joiner").getName());
        assertFalse(CommonClientClass.PREMADE_DATA_STORE.containsKey("srv_garbage"));
        // After the join, the client's stores hold the same keys as the server's.
        assertEquals(NPCManager.PREMADE_DATA_STORE.keySet(), CommonClientClass.PREMADE_DATA_STORE.keySet());
        assertEquals(NPCManager.EXISTING_NPCS.keySet(), CommonClientClass.EXISTING_NPCS.keySet());
        assertTrue(CommonClientClass.EXISTING_NPCS.values().stream().anyMatch(d -> d.getName().equals("Present")));
    }

    @Test
    void flightSpeedScalesTheNumberAndNeedsLevelTwo() {
        // flightspeed n sets the client's flying speed to n times 0.05: 3 gives 0.15, and the
        // later 8 gives 0.4.
        TestGame.act("/flightspeed 3");
        assertEquals(0.15f, class_310.method_1551().field_1724.method_31549().method_7252(), 1e-6);
        class_3222 player = server().getPlayer();
        for (int level : new int[] {1, 2}) {
            // A command source at the player with permission level 1 and then 2, asking for speed
            // 4 and then 8. Execute returns 0 for level 1 and 1 for level 2, so only speed 8 takes
            // effect.
            class_2168 source = new class_2168(class_2165.field_17395, player.method_19538(), new class_241(0, 0), server().method_30002(),
                    level, "Player", class_2561.method_43470("Player"), server(), player);
            assertEquals(level == 2 ? 1 : 0, server().method_3734().method_44252(source, "/flightspeed " + level * 4));
        }
        // The new speed reaches the client after a tick.
        TestGame.act("tick");
        assertEquals(0.4f, class_310.method_1551().field_1724.method_31549().method_7252(), 1e-6);
        // Sets the speed back to 1, which is 0.05, for the tests that follow.
        TestGame.act("/flightspeed 1");
    }

    @Test
    void spawnUpdateTeleportAndDeletePackets() {
        int id = spawnWithWand(40, 40, "Walker");
        assertEquals("Walker", NPCManager.EXISTING_NPCS.get(id).data().getName());
        assertEquals(40, NPCManager.EXISTING_NPCS.get(id).pos().method_10260());
        assertEquals(40.5, npc(false, id).method_23321());
        assertEquals("Walker", CommonClientClass.EXISTING_NPCS.get(id).getName());

        // Through the finder's editor, this appends 2 to the name, then in the field at 30 236
        // deletes four characters from the end and types 44.5, which the asserts show to be x.
        TestGame.finder(id + ": Walker", "click Edit", "click 75 30", "type 2",
                "click 30 236", "key END", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "type 44.5", "click Finalize");
        NPCEntity npc = npc(false, id);
        assertEquals("Walker2", npc.getNpcData().getName());
        assertEquals(44.5, npc.method_23317());
        // The stored block position floors 44.5 to 44, while the entity keeps 44.5.
        assertEquals(44, NPCManager.EXISTING_NPCS.get(id).pos().method_10263());
        assertEquals("Walker2", npc(true, id).getNpcData().getName());

        // TP moves the server player and the client player to the stored block position 44, 40,
        // without the half-block offset.
        TestGame.finder(id + ": Walker2", "click TP", "key ESCAPE");
        for (class_1657 player : new class_1657[] {server().getPlayer(), class_310.method_1551().field_1724}) {
            assertEquals(44.0, player.method_23317());
            assertEquals(40.0, player.method_23321());
        }

        TestGame.finder(id + ": Walker2", "click Delete", "key ESCAPE");
        assertFalse(NPCManager.EXISTING_NPCS.containsKey(id));
        assertNull(npc(false, id));
        assertNull(npc(true, id));
        assertFalse(CommonClientClass.EXISTING_NPCS.containsKey(id));
    }

    @Test
    void packetsOfAPlayerWithoutRightsChangeNothing() {
        int id = spawnWithWand(42, 40, "Guarded");
        // Another player, neither in creative mode nor an operator, holding a bow.
        class_3222 guest = new class_3222(server(), server().method_30002(), new GameProfile(UUID.randomUUID(), "Guest"));
        class_1799 held = new class_1799(class_1802.field_8102);
        guest.method_6122(class_1268.field_5808, held);
        NPCData renamed = NPCManager.EXISTING_NPCS.get(id).data().copy();
        renamed.setName("Taken");
        // Each handler is called directly with the guest as the sender, bypassing the network, so
        // the handlers' own checks on the sender are what is tested.
        UpdateNPCC2S.handle(new PacketContext<>(guest, new UpdateNPCC2S(id, renamed), Side.SERVER));
        SpawnNPCC2S.handle(new PacketContext<>(guest, new SpawnNPCC2S(new class_243(0, 0, 0), renamed), Side.SERVER));
        DeleteNPCC2S.handle(new PacketContext<>(guest, new DeleteNPCC2S(id), Side.SERVER));
        TPToNPCC2S.handle(new PacketContext<>(guest, new TPToNPCC2S(id), Side.SERVER));
        SetSlotOnStackC2S.handle(new PacketContext<>(guest, new SetSlotOnStackC2S("slot", "head"), Side.SERVER));
        // A tick lets anything the handlers queued run before the asserts.
        TestGame.act("tick");
        assertEquals("Guarded", npc(false, id).getNpcData().getName());
        assertTrue(NPCManager.EXISTING_NPCS.values().stream().noneMatch(e -> e.data().getName().equals("Taken")));
        // The guest's x stays 0.5, so TP did not move the guest.
        assertEquals(0.5, guest.method_23317());
        assertFalse(held.method_7985());
    }

    @Test
    void updateAndDeleteOfAnEntryWithoutEntity() {
        int id = NPCManager.getNextId();
        NPCData data = new NPCData();
        data.setName("Ghost");
        // On edit, x and y trans set the new block position: 60.5 and 65 become 60, 65, 0,
        // replacing the 1, 2, 3 given here.
        data.setxTrans(60.5);
        data.setyTrans(65);
        // Registers an entry with no entity spawned, so edit and delete have to cope with the
        // entry alone.
        NPCManager.addExisting(id, new class_2338(1, 2, 3), data, server().method_30002());
        TestGame.act("hold newnpcmod:npc_wand");
        TestGame.finder(id + ": Ghost", "click Edit", "click 75 30", "type ly", "click Finalize");
        NPCManager.ExistingNPCs entry = NPCManager.EXISTING_NPCS.get(id);
        assertEquals("Ghostly", entry.data().getName());
        assertEquals(new class_2338(60, 65, 0), entry.pos());
        assertTrue(entry.requiresUpdate());
        TestGame.finder(id + ": Ghostly", "click Delete", "key ESCAPE");
        assertFalse(NPCManager.EXISTING_NPCS.containsKey(id));
    }

    @Test
    void setPointAndTeleportToPoint() {
        // Closes any screen left open, so the F6 keys reach the game.
        TestGame.closeScreen();
        class_3222 player = server().getPlayer();
        // Clears any point left by an earlier run, so the first F6 has no target and x stays at 5.
        CommonClass.POSITION_POINTS.remove(player.method_5667());
        player.method_5859(5, 66, 7);
        player.field_6037 = true;
        TestGame.act("key F6");
        assertEquals(5.0, player.method_23317());
        // ctrl+F6 stores the current position as the point and prints the action-bar text, while
        // plain F6 teleports to that point.
        assertTrue(TestGame.act("key ctrl+F6").contains("[action bar] Teleport point set"));
        assertEquals(player.method_19538(), CommonClass.POSITION_POINTS.get(player.method_5667()));
        player.method_5859(-20, 80, 9);
        player.field_6037 = true;
        TestGame.act("key F6");
        // F6 from -20, 80, 9 brings both the server player and the client player back to x 5 and y
        // 66.
        for (class_1657 p : new class_1657[] {player, class_310.method_1551().field_1724}) {
            assertEquals(5.0, p.method_23317());
            assertEquals(66.0, p.method_23318());
        }
    }

    @Test
    void skinFromPlayerNameReachesTheOpenEditor() throws IOException {
        // A local profile carrying the served skin URL, which the session service reads from
        // profiles.json.
        TestGame.addProfile("SrvSkinny", "1b2c3d4e-0000-4000-8000-000000000042", skinUrl);
        TestGame.act("hold newnpcmod:npc_wand", "use block 50 64 50 up", "click 69 51", "click 136 29", "click 200 89", "type srvskin",
                "click 200 114", "type SrvSkinny", "click Download");
        // The editor's static NPCData now caches the downloaded bytes.
        ByteBuffer downloaded = NPCScreen.getNpcData().getCachedSkinData();
        assertArrayEquals(skin, downloaded.array());
        // An unknown name changes nothing: the server finds no profile and sends nothing back.
        // The reply rebuilt the list, which now lies over the pop-up: its Download is pressed beside the skin tiles.
        TestGame.act("click 136 29", "click 200 89", "type srvnobody", "click 200 114", "type SrvNobody", "click 200 139");
        // The very same buffer object, so nothing replaced it.
        assertSame(downloaded, NPCScreen.getNpcData().getCachedSkinData());
        assertTrue(class_310.method_1551().field_1755 instanceof NPCScreen);
        TestGame.closeScreen();
    }

    @Test
    void setSlotOnStackTagsTheHeldStack() {
        TestGame.act("hold newnpcmod:npc_stamp");
        // Sent through the network handler, unlike the direct handler calls above, so the packet
        // travels the full client-to-server path.
        Network.getNetworkHandler().sendToServer(new SetSlotOnStackC2S("slot", "head"));
        TestGame.act("tick");
        // The server player's held stack now has its slot key set to head.
        assertEquals("head", server().getPlayer().method_6047().method_7969().method_10558("slot"));
    }
}
