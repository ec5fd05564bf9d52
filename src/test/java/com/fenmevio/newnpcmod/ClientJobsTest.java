/*
 * Runs the mod's client features inside a running game driven through TestGame. It covers cache
 * restore and texture creation at client start, the Lunar cloak loader, key handling, the NPC
 * finder and preset screens, skin loading, and cape and entity-skin caching. Tests send command
 * strings to TestGame.act and check the text it returns, such as entity lines, screen names and
 * action-bar lines. They also check files under the game directory's new_npc_mod folder. All tests
 * share the one running game, so each starts and ends with no screen open and uses i4a-prefixed
 * names to keep its data apart. Helpers cover NBT caches, stderr capture, texture pixels and click
 * positions.
 */
package com.fenmevio.newnpcmod;

import static com.fenmevio.newnpcmod.TestGame.png;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevio.newnpcmod.api.CustomSkinManager;
import com.fenmevio.newnpcmod.api.CustomSkinTexture;
import com.fenmevio.newnpcmod.api.NPCData;
import com.fenmevio.newnpcmod.api.NPCManager;
import com.fenmevio.newnpcmod.client.ImageHandler;
import com.fenmevio.newnpcmod.client.LunarLoaderThread;
import com.fenmevio.newnpcmod.network.packets.c2s.SpawnNPCC2S;
import com.mojang.blaze3d.platform.GlStateManager;

import commonnetwork.api.Network;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.minecraft.class_1043;
import net.minecraft.class_1044;
import net.minecraft.class_1299;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3675;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientJobsTest {
    // 44x40 and 64x32 lossless WebP images of one colour each.
    private static final String NARROW_WEBP = "UklGRiQAAABXRUJQVlA4TBcAAAAvK8AJAAdQjyLXo/8BICH8P69G9D91AQA=";
    private static final String WIDE_WEBP = "UklGRiQAAABXRUJQVlA4TBcAAAAvP8AHAAdQj3oUuf8BICH8P69G9D/1AQA=";

    /**
     * Every cache and preset file the tests write or read lies under this folder of the test
     * game's directory.
     */
    private static final Path MOD_DIR = TestGame.GAME_DIR.resolve("new_npc_mod");
    // Read after the game has started.
    private static final class_310 CLIENT = class_310.method_1551();

    /**
     * Runs both before and after each test: one tick, then any open screen is closed, so screen
     * checks and click coordinates never see a screen left by another test.
     */
    @BeforeEach
    @AfterEach
    void closeScreen() {
        TestGame.act("tick");
        TestGame.closeScreen();
    }

    @Test
    void clientStartRestoresCachesAndMakesTextures() throws Exception {
        // Each colour differs, so every cached image has distinct bytes and can be looked up by
        // its own buffer.
        byte[] skin = png(64, 64, 0xFF112233);
        byte[] cape = png(64, 32, 0xFF445566);
        byte[] pig = png(64, 32, 0xFF778899);
        byte[] lunar = png(512, 216, 0xFFAABBCC);
        addToCache("skins", tag -> tag.method_10570("i4a_cached_skin", skin));
        addToCache("capes", tag -> tag.method_10570("i4a_cached_cape", cape));
        addToCache("lunar_cache", tag -> tag.method_10570("i4a_cached_lunar", lunar));
        addToCache("entity_skins", tag -> {
            class_2487 pigs = tag.method_10562("minecraft:pig");
            pigs.method_10570("i4a_cached_pig", pig);
            tag.method_10566("minecraft:pig", pigs);
        });
        // The start handler again: the caches come back and the textures are made, and each cape
        // download fails here (no network), prints and lets the next one run. The lunar loader
        // thread is started only once, so the second start ends in its documented exception.
        String err = stderr(() -> assertThrows(IllegalThreadStateException.class,
                () -> ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(CLIENT)));
        // Splitting with limit -1 keeps trailing pieces, so the piece count minus one is the exact
        // number of occurrences; the captured output must hold 26 of them.
        assertEquals(26, err.split("UnknownHostException", -1).length - 1);
        // A restored entry is registered under textures/generated/ followed by its cache key.
        assertEquals("newnpcmod:textures/generated/i4a_cached_skin", CustomSkinManager.getSkinLocation(ByteBuffer.wrap(skin)).toString());
        assertEquals("newnpcmod:textures/generated/i4a_cached_cape", CustomSkinManager.getCapeLocation(ByteBuffer.wrap(cape)).toString());
        // The lunar cape is found through getCapeLocation, the same lookup the plain cape uses.
        assertEquals("newnpcmod:textures/generated/i4a_cached_lunar", CustomSkinManager.getCapeLocation(ByteBuffer.wrap(lunar)).toString());
        assertTrue(CustomSkinManager.getAllSkinsForEntity(class_1299.field_6093).contains(ByteBuffer.wrap(pig)));
        // The 512x216 lunar image keeps its height of 216 when uploaded.
        assertEquals(216, uploaded(CustomSkinManager.getAllLunarCapes().get(ByteBuffer.wrap(lunar))).height);
        assertInstanceOf(class_1043.class, CLIENT.method_1531().method_4619(ImageHandler.COLOR_WHEEL));
        GlStateManager.Texture wheel = uploaded(CLIENT.method_1531().method_4619(ImageHandler.COLOR_WHEEL));
        assertEquals(400, wheel.width);
        // Pixels are stored row by row, so index 200 * 400 + 200 is the point (200, 200) of the
        // 400-wide wheel, which must be opaque white.
        assertEquals(0xFFFFFFFF, wheel.pixels[200 * 400 + 200]);
    }

    @Test
    void lunarLoaderTurnsWebpCloaksIntoCapesAndCachesThem() throws Exception {
        // user.home is pointed at a temporary folder so the loader reads only the cloaks written
        // here; the finally block restores it for the rest of the suite.
        Path home = Files.createTempDirectory("i4a-home");
        Path cloaks = home.resolve(".lunarclient/textures/assets/lunar/cosmetics/cloaks");
        Files.createDirectories(cloaks);
        Files.write(cloaks.resolve("i4a_narrow.webp"), Base64.getDecoder().decode(NARROW_WEBP));
        // A 44x32 cloak (read by its content, a PNG) has fewer rows than 22:17 asks for: it keeps them all.
        Files.write(cloaks.resolve("i4a_mid.webp"), png(44, 32, 0xFF102030));
        Files.write(cloaks.resolve("i4a_wide.webp"), Base64.getDecoder().decode(WIDE_WEBP));
        Files.writeString(cloaks.resolve("i4a_wide.webp.mcmeta"), "{}");
        String oldHome = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        try {
            // run() is called directly instead of start(), so the loader finishes on this thread
            // before the checks run.
            new LunarLoaderThread().run();
            // Narrow cloaks are cropped to 22:17 and scaled to 180x140; wide ones scaled to 512x256
            // and cropped to 179x141.
            BufferedImage narrow = ImageIO.read(cloaks.resolve("i4a_narrow.png").toFile());
            BufferedImage wide = ImageIO.read(cloaks.resolve("i4a_wide.png").toFile());
            // One combined string, so a failure shows both sizes at once.
            assertEquals("180x140 179x141", narrow.getWidth() + "x" + narrow.getHeight() + " " + wide.getWidth() + "x" + wide.getHeight());
            class_2487 cache = class_2507.method_30613(MOD_DIR.resolve("cache/lunar_cache.nbt").toFile());
            assertTrue(cache.method_10545("i4a_narrow") && cache.method_10545("i4a_wide") && cache.method_10545("i4a_mid"));
            GlStateManager.Texture texture = uploaded(CustomSkinManager.getAllLunarCapes().get(ByteBuffer.wrap(cache.method_10547("i4a_narrow"))));
            assertEquals("512x216", texture.width + "x" + texture.height);
            // The 180x140 image is placed at the top left of a 512x216 texture. Index 0 lies
            // inside it and is opaque, while index 300 of row 0 lies past x 180 and is
            // transparent.
            assertEquals(0xFF, texture.pixels[0] >>> 24);
            assertEquals(0, texture.pixels[300] >>> 24);
            // Names already loaded are skipped: no png is written for them again.
            Files.delete(cloaks.resolve("i4a_wide.png"));
            // A second run with the png deleted shows that names already loaded are not processed
            // again.
            new LunarLoaderThread().run();
            assertFalse(Files.exists(cloaks.resolve("i4a_wide.png")));
            // Lunar cape data over 30000 bytes is refused unread.
            assertNull(CustomSkinManager.getOrCreateLunarCapeTexture("i4a_big", ByteBuffer.allocate(30001)));
        } finally {
            System.setProperty("user.home", oldHome);
        }
    }

    @Test
    void keysActOncePerPressWithinOneTick() throws Exception {
        // The first connected player; its position is kept as the point the key presses are
        // checked against.
        class_3222 player = server().method_3760().method_14571().get(0);
        class_243 point = player.method_19538();
        // Two Ctrl+F6 presses in one tick set the point twice; Ctrl keeps F6's teleport out.
        class_3675.setHeld(341, true);
        press(295, 2);
        press(295, 2);
        class_3675.setHeld(341, false);
        // The Ctrl+F6 presses must show exactly two action-bar messages within the one tick.
        assertEquals(2, TestGame.act("tick").split("\\[action bar]", -1).length - 1);
        // Moves the player away from the stored point so the plain presses that follow have
        // somewhere to move it back from.
        player.method_5859(point.field_1352 + 20, point.field_1351 + 5, point.field_1350);
        player.field_6037 = true;
        TestGame.act("tick");
        press(295, 0);
        press(295, 0);
        String shown = TestGame.act("tick", "player");
        assertFalse(shown.contains("[action bar]"));
        // Locale.ROOT keeps a dot as the decimal separator, matching the game's two-decimal output
        // whatever the machine's locale. The stored point must appear exactly twice.
        assertEquals(2, shown.split(String.format(Locale.ROOT, " player %.2f %.2f %.2f ", point.field_1352, point.field_1351, point.field_1350), -1).length - 1);
        // F7 must open the ScreenShotScreen.
        assertTrue(TestGame.act("key F7", "screen").contains("screen: ScreenShotScreen"));
    }

    @Test
    void finderListsPreviewsTeleportsEditsAndDeletes() throws Exception {
        spawn("i4a_finder_a", 40, 70, 40);
        spawn("i4a_finder_b", 44, 70, 40);
        // Using the wand in the air opens the finder, whose rows are labelled "<number>: <name>".
        String list = TestGame.act("hold newnpcmod:npc_wand", "use air", "screen");
        String a = label(list, "i4a_finder_a");
        String b = label(list, "i4a_finder_b");
        String edit = TestGame.finder(a, "click TP", "player", "click Edit", "screen");
        // TP moves the player to the first NPC's spawn point, and Edit then opens that NPC's edit
        // screen.
        assertTrue(edit.contains("[server] player 40.00 70.00 40.00"));
        assertTrue(edit.contains("screen: NPCScreen") && edit.contains("value=i4a_finder_a"));
        String after = TestGame.finder(b, "click Delete", "screen", "entities");
        // After Delete, the second NPC's label and name are gone from both the screen and the
        // entity list, while the first NPC remains.
        assertFalse(after.contains("\"" + b + "\"") || after.contains("name=\"i4a_finder_b\""));
        assertTrue(after.contains("\"" + a + "\""));
    }

    @Test
    void presetScreenListsPremadesAndTabFoldersAndSpawnsThePick() throws Exception {
        Path premade = MOD_DIR.resolve("presets/premade/i4a_premade.nbt");
        Path personal = MOD_DIR.resolve("presets/personal/7");
        Files.createDirectories(premade.getParent());
        Files.createDirectories(personal);
        class_2507.method_30614(data("i4a_premade").serialize(), premade.toFile());
        class_2507.method_30614(data("i4a_personal").serialize(), personal.resolve("i4a_personal.nbt").toFile());
        // A file that is not NBT sits beside the valid preset and must be left off the list
        // without breaking it.
        Files.writeString(personal.resolve("i4a_broken.nbt"), "not nbt");
        // As when the player joins: the premade folder is read and the store sent to the client.
        class_3222 player = server().method_3760().method_14571().get(0);
        NPCManager.loadPreMades(player.method_51469(), player);
        String premades = TestGame.act("tick", "hold newnpcmod:npc_presets", "use block 60 64 60 up", "screen");
        assertTrue(premades.contains("PresetButtonWidget \"i4a_premade\""));
        // The preset screen is 180 by 166 and centred, and the click lands 2 pixels into tab 7 and
        // 6 pixels below the top. For example, a window 854 wide puts the screen's left edge at
        // (854 - 180) / 2 = 337.
        int x = (CLIENT.method_22683().method_4486() - 180) / 2 + tabTo(7) + 2;
        String shown = TestGame.act("click " + x + " " + ((CLIENT.method_22683().method_4502() - 166) / 2 + 6), "screen");
        assertTrue(shown.contains("PresetButtonWidget \"i4a_personal\"") && !shown.contains("i4a_broken"));
        String spawned = TestGame.act("click i4a_personal", "click Finalize", "entities", "screen");
        // The preset spawns on the centre of the block above the clicked one: block 60 64 60 gives
        // 60.50 65.00 60.50, and the screen is then closed.
        assertTrue(spawned.contains("[server] ") && spawned.contains("60.50 65.00 60.50 npc="), spawned);
        assertTrue(Pattern.compile("\\[server] \\d+ newnpcmod:npc 60.50 65.00 60.50 npc=\\d+ name=\"i4a_personal\"").matcher(spawned).find());
        assertTrue(spawned.contains("screen: none"));
    }

    @Test
    void presetSaveScreenWritesTheNamedPresetIntoTheChosenTab() throws Exception {
        spawn("i4a_saved", 80, 70, 80);
        // The client-side entity id is needed for the "use entity" command.
        Matcher id = Pattern.compile("\\[client] (\\d+) newnpcmod:npc \\S+ \\S+ \\S+ npc=\\d+ name=\"i4a_saved\"").matcher(TestGame.act("entities"));
        assertTrue(id.find());
        String empty = TestGame.act("hold newnpcmod:npc_presets", "use entity " + id.group(1), "click Save", "screen");
        assertTrue(empty.contains("screen: PresetSaveScreen"));
        File file = MOD_DIR.resolve("presets/personal/4/i4a_save.nbt").toFile();
        // The file must not exist yet, so the later read proves that this run wrote it.
        assertFalse(file.exists());
        // The name box is clicked 60 pixels left of the window's centre, on its middle row.
        String nameBox = (CLIENT.method_22683().method_4486() / 2 - 60) + " " + CLIENT.method_22683().method_4502() / 2;
        TestGame.act("click " + nameBox, "type i4a_save", "click 1", "click 2", "click 3", "click Save");
        assertTrue(TestGame.act("screen").contains("screen: none"));
        NPCData saved = new NPCData();
        saved.deserialize(class_2507.method_30613(file));
        assertEquals("i4a_saved", saved.getName());
    }

    @Test
    void skinListRefusesBadBytesOnceFixesLegacySkinsAndCachesThem() throws Exception {
        Path skins = MOD_DIR.resolve("skins");
        Files.createDirectories(skins);
        Files.write(skins.resolve("i4a_legacy.png"), png(64, 32, 0xFF203040));
        // Opaque but for the unused corner x 56..64, y 16..32.
        BufferedImage hat = new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB);
        // x is i % 64 and y is i / 64; only x 56 to 63 with y 16 to 31 is left transparent.
        for (int i = 0; i < 64 * 32; i++) {
            hat.setRGB(i % 64, i / 64, i % 64 >= 56 && i / 64 >= 16 ? 0 : 0xFF203041);
        }
        ImageIO.write(hat, "png", skins.resolve("i4a_legacy_hat.png").toFile());
        Files.write(skins.resolve("i4a_junk.png"), "i4a not an image".getBytes(StandardCharsets.UTF_8));
        // The wand is used twice, but the junk file must be reported only once.
        String err = stderr(() -> TestGame.act("hold newnpcmod:npc_wand", "use block 90 64 90 up", "use block 90 64 90 up"));
        assertEquals(1, err.split("Tried to parse invalid skin texture data", -1).length - 1);
        assertNull(CustomSkinManager.getOrCreateSkinTexture("i4a_junk", ByteBuffer.wrap(Files.readAllBytes(skins.resolve("i4a_junk.png")))));
        CustomSkinTexture legacy = CustomSkinManager.getAllSkins().get(ByteBuffer.wrap(Files.readAllBytes(skins.resolve("i4a_legacy.png"))));
        GlStateManager.Texture texture = uploaded(legacy);
        assertEquals("64x64", texture.width + "x" + texture.height);
        // The left leg is the right leg's mirror, made opaque.
        assertEquals(0xFF403020, texture.pixels[52 * 64 + 20]);
        // The hat loses only its alpha, and only where the whole upper right quarter is opaque.
        assertEquals(0x00403020, texture.pixels[8 * 64 + 40]);
        assertEquals(0xFF413020, uploaded(CustomSkinManager.getAllSkins().get(ByteBuffer.wrap(Files.readAllBytes(skins.resolve("i4a_legacy_hat.png"))))).pixels[8 * 64 + 40]);
        // The fixed legacy skin is also written into the skins cache file.
        assertTrue(class_2507.method_30613(MOD_DIR.resolve("cache/skins.nbt").toFile()).method_10545("i4a_legacy"));
    }

    @Test
    void newCapesAndEntitySkinsGoToTheirCacheFilesAndLoadBack() throws Exception {
        ByteBuffer cape = ByteBuffer.wrap(png(64, 32, 0xFF0A0B0C));
        ByteBuffer pig = ByteBuffer.wrap(png(64, 32, 0xFF0C0B0A));
        // The mixed-case name is stored in the cache under its lower-case form.
        CustomSkinManager.getOrCreateCapeTexture("I4A_New_Cape", cape);
        CustomSkinManager.getOrCreateEntitySkinTexture(class_1299.field_6093, "i4a_new_pig", pig);
        assertTrue(class_2507.method_30613(MOD_DIR.resolve("cache/capes.nbt").toFile()).method_10545("i4a_new_cape"));
        assertTrue(class_2507.method_30613(MOD_DIR.resolve("cache/entity_skins.nbt").toFile()).method_10562("minecraft:pig").method_10545("i4a_new_pig"));
        // Dropping the cape from memory and reloading it from NBT proves the cache file alone
        // brings it back.
        CustomSkinManager.getAllCapes().remove(cape);
        CustomSkinManager.loadCapesFromNBT();
        assertEquals("newnpcmod:textures/generated/i4a_new_cape", CustomSkinManager.getCapeLocation(cape).toString());
    }

    /**
     * Tabs share 188 pixels in proportion to their labels' text widths, and each width is
     * truncated before the sum. For example, if the labels total 100 and "Presets" is 40 wide, its
     * tab spans (int)(188 * 0.4) = 75 pixels.
     */
    private static int tabTo(int index) {
        String[] names = {"Presets", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        int full = CLIENT.field_1772.method_1727(String.join("", names));
        int x = 0;
        for (int i = 0; i < index; i++) {
            x += (int) (188 * ((double) CLIENT.field_1772.method_1727(names[i]) / full));
        }
        return x;
    }

    /**
     * Marks the key held, sends an event with 1, clears the key and sends an event with 0, so each
     * call is one full press and release as the mod's key checks see it.
     */
    private static void press(int key, int modifiers) {
        long window = CLIENT.method_22683().method_4490();
        class_3675.setHeld(key, true);
        CLIENT.field_1774.method_1466(window, key, 0, 1, modifiers);
        class_3675.setHeld(key, false);
        CLIENT.field_1774.method_1466(window, key, 0, 0, modifiers);
    }

    private static String label(String screen, String name) {
        // Returns the quoted "<number>: <name>" label without its quotes; if it is missing, the
        // test fails with the whole screen dump as the message.
        Matcher m = Pattern.compile("\"(\\d+: " + name + ")\"").matcher(screen);
        assertTrue(m.find(), screen);
        return m.group(1);
    }

    private static NPCData data(String name) {
        NPCData data = new NPCData();
        data.setName(name);
        return data;
    }

    /**
     * The packet position and the data's translation fields get the same point; the tick lets the
     * server handle the packet before the caller checks anything.
     */
    private static void spawn(String name, double x, double y, double z) {
        NPCData data = data(name);
        data.setxTrans(x);
        data.setyTrans(y);
        data.setzTrans(z);
        Network.getNetworkHandler().sendToServer(new SpawnNPCC2S(new class_243(x, y, z), data));
        TestGame.act("tick");
    }

    private static MinecraftServer server() throws ReflectiveOperationException {
        // The running server is read by reflection from the static field server of Main.
        Field server = net.minecraft.client.main.Main.class.getDeclaredField("server");
        server.setAccessible(true);
        return (MinecraftServer) server.get(null);
    }

    private static GlStateManager.Texture uploaded(class_1044 texture) {
        // Finds the uploaded record by the texture's id, giving its size and pixels.
        return GlStateManager.texture(texture.method_4624());
    }

    private static void addToCache(String name, Consumer<class_2487> add) throws IOException {
        File file = MOD_DIR.resolve("cache/" + name + ".nbt").toFile();
        file.getParentFile().mkdirs();
        // Merges into an existing file instead of replacing it, so several calls can add entries
        // to the same cache.
        class_2487 tag = file.exists() ? class_2507.method_30613(file) : new class_2487();
        add.accept(tag);
        class_2507.method_30614(tag, file);
    }

    private static String stderr(Runnable run) {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // System.err is swapped for the call and restored in finally, so an exception from run
        // still leaves the real stream in place.
        System.setErr(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            run.run();
        } finally {
            System.setErr(err);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
