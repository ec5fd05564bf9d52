/*
 * Tests the mod's screenshot tool inside a running game, driven through TestGame command strings.
 * Each test places its NPCs with the wand at its own far z (2000, 4000, 6000, 8000, 9000), and the
 * player's place and view are saved before each test and put back after it. capture opens the
 * tool, waits while ScreenShotManager.SCREENSHOTTING is set, polls standard output for the chat
 * line, and returns only the PNGs that are new in the screenshots folder. Other tests set
 * ScreenShotManager's static flags directly and count the colours of one frame. The Iris test runs
 * a second game process and feeds it commands on standard input.
 */
package com.fenmevio.newnpcmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevio.newnpcmod.client.screenshot.ScreenShotManager;
import com.fenmevio.newnpcmod.client.screenshot.ScreenshotHelper;
import com.fenmevio.newnpcmod.entity.NPCEntity;
import com.fenmevio.newnpcmod.mixin.EntityRenderDispatcherMixin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.class_1011;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ScreenshotToolTest {
    /**
     * capture waits for this line on standard output, where chat is printed, before it reads any
     * files.
     */
    private static final String PROCESSED = "[chat] Your screenshots have been processed!";
    private class_243 playerPos;
    private float playerYaw;
    private float playerPitch;

    /**
     * npcsInView teleports the player, so the position, yaw and pitch are saved here for
     * putPlayerBack.
     */
    @BeforeEach
    void keepPlayerPlace() {
        TestGame.act("tick");
        class_746 player = class_310.method_1551().field_1724;
        playerPos = player.method_19538();
        playerYaw = player.method_36454();
        playerPitch = player.method_36455();
    }

    @AfterEach
    void putPlayerBack() {
        class_310.method_1551().field_1724.method_5808(playerPos.field_1352, playerPos.field_1351, playerPos.field_1350, playerYaw, playerPitch);
    }

    /** Stands the player at (x, 0, z) looking south (what other tests place lies behind or beyond the far plane) and places an NPC with the wand on the ground at each (dx, dz) ahead. */
    private static List<NPCEntity> npcsInView(int x, int z, int... offsets) {
        TestGame.act("hold newnpcmod:npc_wand");
        // The arguments are x, y, z, yaw and pitch, the same order putPlayerBack uses; yaw 0 faces
        // south, as the doc comment says.
        class_310.method_1551().field_1724.method_5808(x + 0.5, 0, z + 0.5, 0, 0);
        // Offsets come in (dx, dz) pairs, and each pair uses the top face of the block one below y
        // 0; for example npcsInView(0, 2000, 0, 3, 2, 5) uses blocks (0, -1, 2003) and (2, -1,
        // 2005), each confirmed with Finalize.
        for (int i = 0; i < offsets.length; i += 2) {
            TestGame.act("use block " + (x + offsets[i]) + " -1 " + (z + offsets[i + 1]) + " up", "click Finalize");
        }
        List<NPCEntity> npcs = new ArrayList<>();
        class_310.method_1551().field_1687.method_18112().forEach(e -> {
            // Only NPCs within 5 blocks of x and of z + 4 are kept, so z between 1999 and 2009 for
            // z = 2000; the count check then fails if leftover or missing NPCs fall in that box.
            if (e instanceof NPCEntity npc && Math.abs(e.method_23317() - x) < 5 && Math.abs(e.method_23321() - z - 4) < 5) {
                npcs.add(npc);
            }
        });
        assertEquals(offsets.length / 2, npcs.size());
        return npcs;
    }

    private static Set<Path> shots() {
        // The folder is created if absent, so the first call before any screenshot returns an
        // empty set instead of failing.
        try (Stream<Path> files = Files.list(Files.createDirectories(TestGame.GAME_DIR.resolve("screenshots")))) {
            return new HashSet<>(files.toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static List<BufferedImage> read(Stream<Path> files) {
        // The files are sorted by path, and the tests rely on that name order to match the order
        // the images were written.
        return files.sorted().map(f -> {
            try {
                return ImageIO.read(f.toFile());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }).toList();
    }

    /** Opens the tool (F7), picks the quality, takes the screenshots, waits for the chat line and returns the new PNGs in the order written. */
    private static List<BufferedImage> capture(String quality) throws InterruptedException {
        Set<Path> before = shots();
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Standard output is swapped to catch the chat line, and the finally block restores it
        // even when an action throws.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            TestGame.act("key F7", "click " + quality, "click Take ScreenShot");
            for (int i = 0; i < 40 && ScreenShotManager.SCREENSHOTTING; i++) {
                TestGame.act("tick 20");
            }
            for (int i = 0; i < 600 && !out.toString(StandardCharsets.UTF_8).contains(PROCESSED); i++) {
                Thread.sleep(100);
            }
        } finally {
            System.setOut(console);
        }
        assertTrue(out.toString(StandardCharsets.UTF_8).contains(PROCESSED));
        return read(shots().stream().filter(f -> !before.contains(f)));
    }

    private static int opaque(BufferedImage image) {
        int count = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int argb = image.getRGB(x, y);
                // Every pixel must be either fully opaque or exactly 0; 0xFF336699 counts as 1,
                // while any partly transparent value fails the test.
                assertTrue(argb >>> 24 == 0xFF || argb == 0, "pixel " + Integer.toHexString(argb));
                count += argb >>> 24 == 0xFF ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    void captureWritesEachVisibleNpcCutFromTheFullFrameAndTheBackground() throws Exception {
        npcsInView(0, 2000, 0, 3, 2, 5);
        List<BufferedImage> shots = capture("1");
        // All NPCs together (the first NPC pass), then each NPC, then the background.
        assertEquals(4, shots.size());
        BufferedImage all = shots.get(0);
        BufferedImage background = shots.get(3);
        assertEquals(854, all.getWidth());
        // The background must be opaque in every pixel, with no holes where the NPCs stood.
        assertEquals(all.getWidth() * all.getHeight(), opaque(background));
        int first = opaque(shots.get(1));
        int second = opaque(shots.get(2));
        assertTrue(first > 0 && second > 0);
        // Since the counts add up and each combined pixel equals the OR of the two cut-outs, the
        // two NPCs' pixels never overlap.
        assertEquals(first + second, opaque(all));
        for (int y = 0; y < all.getHeight(); y++) {
            for (int x = 0; x < all.getWidth(); x++) {
                int pixel = all.getRGB(x, y);
                int own = shots.get(1).getRGB(x, y) | shots.get(2).getRGB(x, y);
                assertEquals(pixel, own);
                if (pixel != 0) {
                    // An NPC pixel has to differ from both the background and the chroma sky,
                    // which shows it was cut from the frame and not left as backdrop.
                    assertNotEquals(background.getRGB(x, y), pixel);
                    assertNotEquals(ScreenShotManager.SKY_COLOR.getRGB(), pixel);
                }
            }
        }
    }

    @Test
    void whileCapturingGuiShadowsKeysAndNpcTicksAreHeldThenComeBack() throws Exception {
        NPCEntity npc = npcsInView(0, 4000, 0, 3).get(0);
        class_310 mc = class_310.method_1551();
        boolean hideGui = mc.field_1690.field_1842;
        boolean shadows = ((EntityRenderDispatcherMixin) mc.method_1561()).shouldRenderShadow();
        Set<Path> before = shots();
        // After 40 ticks the passes are still running: the screen is closed, the value saved as
        // hideGui is forced on, and shadows are off.
        TestGame.act("key F7", "click 1", "click Take ScreenShot", "tick 40");
        assertNull(mc.field_1755);
        assertTrue(mc.field_1690.field_1842);
        assertFalse(((EntityRenderDispatcherMixin) mc.method_1561()).shouldRenderShadow());
        int age = npc.field_6012;
        // Pressing F7 and Escape mid-capture must open no screen, and the NPC's field_6012 must
        // not advance over 60 ticks.
        TestGame.act("key F7", "key ESCAPE", "tick 60");
        assertNull(mc.field_1755);
        assertEquals(age, npc.field_6012);
        for (int i = 0; i < 40 && ScreenShotManager.SCREENSHOTTING; i++) {
            TestGame.act("tick 20");
        }
        // Once SCREENSHOTTING clears, the saved settings and all three render flags are back, and
        // no NPC is current.
        assertEquals(hideGui, mc.field_1690.field_1842);
        assertEquals(shadows, ((EntityRenderDispatcherMixin) mc.method_1561()).shouldRenderShadow());
        assertTrue(ScreenShotManager.IS_RENDERING_ENTITIES && ScreenShotManager.IS_RENDERING_BLOCKS && ScreenShotManager.IS_RENDERING_SKY);
        assertNull(ScreenShotManager.CURRENT_NPC);
        TestGame.act("tick");
        assertTrue(npc.field_6012 > age);
        // FULL_FRAME stays set while images are still being saved; one NPC gives 2 files once it
        // is null.
        for (int i = 0; i < 600 && ScreenShotManager.FULL_FRAME != null; i++) {
            Thread.sleep(100);
        }
        assertEquals(2, shots().size() - before.size());
    }

    @Test
    void qualityTwoRendersAtTwiceTheWindowAndRestoresSizeAndGuiScale() throws Exception {
        npcsInView(0, 6000, 0, 3);
        class_310 mc = class_310.method_1551();
        // These values are saved before capture so the test can check that the doubled render size
        // did not change them.
        int guiScale = mc.field_1690.method_42474().method_41753();
        double scaleFactor = mc.method_22683().method_4495();
        List<BufferedImage> shots = capture("2");
        // One NPC in view: its pass alone, then the background.
        assertEquals(2, shots.size());
        // Quality 2 gives 1708 × 960 images, while the window (854) and the framebuffer height
        // (480) go back to their size.
        assertEquals(854 * 2, shots.get(0).getWidth());
        assertEquals(480 * 2, shots.get(1).getHeight());
        assertTrue(opaque(shots.get(0)) > 0);
        assertEquals(854, mc.method_22683().method_4489());
        assertEquals(480, mc.method_1522().field_1481);
        assertEquals(guiScale, mc.field_1690.method_42474().method_41753());
        assertEquals(scaleFactor, mc.method_22683().method_4495());
    }

    /** The level frame as the capture passes set it up: the chroma sky keeps the NPC's pixels; the entity flag hides NPCs. */
    @Test
    void chromaPassClearsToSkyColourAndNpcsHideWithTheEntityFlag() {
        npcsInView(0, 8000, 0, 3);
        Integer chroma = ScreenShotManager.SKY_COLOR.getRGB();
        try {
            Set<Integer> normal = frameColours();
            // With normal rendering the frame has exactly two colours, and neither is the chroma
            // colour.
            assertEquals(2, normal.size());
            assertFalse(normal.contains(chroma));
            ScreenShotManager.IS_RENDERING_SKY = false;
            Set<Integer> chromaPass = frameColours();
            // With the sky flag off, the chroma colour replaces one colour and the other, from the
            // normal frame, remains.
            assertTrue(chromaPass.remove(chroma));
            assertEquals(1, chromaPass.size());
            assertTrue(normal.containsAll(chromaPass));
            ScreenShotManager.IS_RENDERING_ENTITIES = false;
            assertEquals(Set.of(chroma), frameColours());
        } finally {
            // The flags are static and shared by the game, so they are reset even when an
            // assertion fails.
            ScreenShotManager.IS_RENDERING_SKY = true;
            ScreenShotManager.IS_RENDERING_ENTITIES = true;
        }
    }

    @Test
    void aDeactivatedNpcShowsNothingInTheFrame() {
        NPCEntity npc = npcsInView(0, 9000, 0, 3).get(0);
        assertEquals(2, frameColours().size());
        // After the deactivator is used on the NPC's id, the frame loses the second colour.
        TestGame.act("hold newnpcmod:npc_deactivator", "use entity " + npc.method_5628());
        assertEquals(1, frameColours().size());
    }

    private static Set<Integer> frameColours() {
        TestGame.act("tick");
        // The native image is closed by try-with-resources once its pixels are gathered into the
        // set.
        try (class_1011 image = ScreenshotHelper.screenshot(1)) {
            Set<Integer> colours = new HashSet<>();
            for (int pixel : ScreenshotHelper.fromNativeImage(image).getIntColorArray()) {
                colours.add(pixel);
            }
            return colours;
        }
    }

    /** With Iris (a second game with its stand-in): shaders off for the NPC pass and on after, quality 1 whatever was picked. */
    @Test
    void withIrisShadersAreOffForTheNpcPassAndQualityIsOne() throws Exception {
        // A fresh game directory keeps the child game's screenshots apart from this game's folder.
        Path game = Files.createTempDirectory("newnpcmod-iris");
        String agent = ManagementFactory.getRuntimeMXBean().getInputArguments().stream().filter(a -> a.startsWith("-javaagent:")).findFirst().orElseThrow();
        String classPath = System.getProperty("java.class.path") + File.pathSeparator + Path.of("stubs/iris/target/iris-1.0.jar").toAbsolutePath();
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), agent, "-cp", classPath,
                "net.minecraft.client.main.Main", "--gameDir", game.toString()).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // The child is killed after 120 s, so a hung game cannot block readAllBytes forever.
        CompletableFuture.runAsync(process::destroyForcibly, CompletableFuture.delayedExecutor(120, TimeUnit.SECONDS));
        // stop comes right after the passes: the game waits for the screenshots still being saved before it exits.
        try (Writer in = process.outputWriter()) {
            // Commands go one per line; quality 4 is clicked, yet the checks below expect 854-wide
            // images.
            in.write("hold newnpcmod:npc_wand\nuse block 0 -1 3 up\nclick Finalize\nuse block 2 -1 5 up\nclick Finalize\n"
                    + "key F7\nclick 4\nclick Take ScreenShot\ntick 200\nstop\n");
        }
        String printed = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(process.waitFor(30, TimeUnit.SECONDS));
        int off = printed.indexOf("[iris] shaders off");
        // The order is checked: shaders off is printed first, then Screenshotting!, and shaders on
        // after the off line.
        assertTrue(off > 0 && printed.indexOf("Screenshotting!", off) > off && printed.indexOf("[iris] shaders on") > off, printed);
        // With Iris the NPC passes stop after the one with all NPCs: that image, then the background.
        List<BufferedImage> shots = read(Files.list(game.resolve("screenshots")));
        assertEquals(2, shots.size());
        assertEquals(854, shots.get(0).getWidth());
        assertTrue(opaque(shots.get(0)) > 0);
        // The background from the Iris run must be opaque in all 854 × 480 pixels.
        assertEquals(854 * 480, opaque(shots.get(1)));
    }
}
