/*
 * Drives the NPC editor through TestGame's scripted input and checks the results on the shared
 * NPCScreen.NPC_DATA, on widget state and on the server's entities. Each test opens the editor on
 * its own block and acts by clicking screen coordinates or button labels and typing. It then reads
 * back the data, the printed screen text, or private fields by reflection. Skin and cape files are
 * written under TestGame.GAME_DIR or served from a local server started by serve, so folder lists
 * and downloads have known bytes to compare against. Most tests end by pressing Finalize, which
 * closes the editor; two close it through the confirm panels instead.
 */
package com.fenmevio.newnpcmod;

import static com.fenmevio.newnpcmod.TestGame.png;
import static com.fenmevio.newnpcmod.TestGame.serve;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevio.newnpcmod.api.CustomSkinManager;
import com.fenmevio.newnpcmod.api.NPCData;
import com.fenmevio.newnpcmod.api.SkinType;
import com.fenmevio.newnpcmod.client.ImageHandler;
import com.fenmevio.newnpcmod.client.screens.NPCScreen;
import com.fenmevio.newnpcmod.client.widgets.ModEditBox;
import com.fenmevio.newnpcmod.client.widgets.VerticalGradientBarWidget;
import com.fenmevio.newnpcmod.client.widgets.api.ParentWidget;
import com.fenmevio.newnpcmod.entity.NPCEntity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1011;
import net.minecraft.class_1299;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class NPCEditorTest {

    /** Opens the editor for a new NPC on the block X 64 Z. */
    private static NPCScreen open(int x, int z) {
        // The wand is used on the top face of the block at height 64, and whatever screen that
        // leaves open is cast to NPCScreen, so a different screen throws here.
        TestGame.act("hold newnpcmod:npc_wand", "use block " + x + " 64 " + z + " up");
        return (NPCScreen) class_310.method_1551().field_1755;
    }

    /** The NPC of that name in the client's or the server's level, or null. */
    private static NPCEntity npc(boolean server, String name) {
        // Walks either the server's entities or the client level's entities and returns the first
        // NPC whose data name matches exactly; with two NPCs of one name, the first one found
        // wins.
        Iterable<? extends net.minecraft.class_1297> all = server ? net.minecraft.server.MinecraftServer.getRunning().method_30002().method_27909() : class_310.method_1551().field_1687.method_18112();
        for (net.minecraft.class_1297 entity : all) {
            if (entity instanceof NPCEntity npc && npc.getNpcData().getName().equals(name)) {
                return npc;
            }
        }
        return null;
    }

    /**
     * Opens the editor on an existing NPC by using the wand on its entity id, so the screen starts
     * from that NPC's data; later edits rename it rather than spawn another.
     */
    private static NPCScreen edit(NPCEntity npc) {
        TestGame.act("hold newnpcmod:npc_wand", "use entity " + npc.method_5628());
        return (NPCScreen) class_310.method_1551().field_1755;
    }

    /** Clicks a text box, deletes its last n characters and types the text. */
    private static void retype(int x, int y, int n, String text) {
        // END moves the caret past the last character, so the backspaces remove the tail of
        // whatever the box held; with n of 0 the text is simply appended.
        TestGame.act("click " + x + " " + y, "key END");
        for (int i = 0; i < n; i++) {
            TestGame.act("key BACKSPACE");
        }
        TestGame.act("type " + text);
    }

    /**
     * Creates missing parent folders and hands back the same bytes, so a caller can write a file
     * and keep its content for a later equality check in one expression.
     */
    private static byte[] write(String path, byte[] bytes) throws IOException {
        Path file = TestGame.GAME_DIR.resolve(path);
        Files.createDirectories(file.getParent());
        Files.write(file, bytes);
        return bytes;
    }

    private static long count(String shown, String text) {
        // Counts lines of the printed screen that contain the text, not occurrences: two matches
        // on one line count once.
        return shown.lines().filter(line -> line.contains(text)).count();
    }

    /** Whether the list's download form is open with its URL field flagged. */
    private static boolean urlFlagged(ParentWidget<?> list) throws ReflectiveOperationException {
        // Takes the first child whose class name starts with Download, and get throws if there is
        // none; the form's second child is read as the URL box, whose private error flag is taken
        // by reflection.
        ParentWidget<?> form = (ParentWidget<?>) list.method_25396().stream().filter(child -> child.getClass().getSimpleName().startsWith("Download")).findFirst().get();
        Field error = ModEditBox.class.getDeclaredField("error");
        error.setAccessible(true);
        return form.field_22764 && (boolean) error.get(form.method_25396().get(1));
    }

    /** The tiles of the skin list on the printed screen. */
    private static long skinTiles(String shown) {
        // Limits the count to the text between the first SkinWidget and the first CapeWidget, so
        // cape tiles are left out; if either is missing, indexOf gives -1 and substring throws.
        return count(shown.substring(shown.indexOf("SkinWidget"), shown.indexOf("CapeWidget")), "EntityDisplayWidget");
    }

    @Test
    void skinListFiltersPicksDownloadsAndOpensFolder() throws Exception {
        // Each image gets its own fill so its bytes differ from every other image here, and a
        // cached copy can be matched to exactly one source.
        byte[] folderSkin = png(64, 64, 0xFF123401);
        write("new_npc_mod/skins/zqxskinfolder.png", folderSkin);
        write("customnpcs/assets/customnpcs/textures/zqxskincnpc.png", png(64, 64, 0xFF123402));
        byte[] urlSkin = png(64, 64, 0xFF123403);
        byte[] playerSkin = png(64, 64, 0xFF123404);
        // Both images come from one local base URL; the player image is then attached to a test
        // profile so the download form can fetch it by player name.
        String base = serve(Map.of("/url.png", urlSkin, "/player.png", playerSkin));
        TestGame.addProfile("EdSkinPlayer", "5f1d2b1e-0000-4000-8000-00000000e5c1", base + "/player.png");
        NPCScreen screen = open(41, 40);
        // Opens the skin list, clicks its search box and types a filter that matches both the
        // folder skin and the one under the customnpcs folder, giving 2 tiles.
        TestGame.act("click Change", "click 90 53", "type zqxskin");
        assertEquals(2, skinTiles(TestGame.act("screen")));
        TestGame.act("type f");
        // The arrow button leaves the screen as it is; TestGame reports the folder it asked to
        // open as an [open] line holding the file URI.
        assertTrue(TestGame.act("click \u2191").contains("[open] " + TestGame.GAME_DIR.resolve("new_npc_mod/skins").toFile().toURI()));
        // 30 90 lies inside the first tile, which spans x 0 to 59 from y 62; picking it copies
        // that file's bytes into the data and returns to the display panel.
        TestGame.act("click 30 90");
        assertEquals(ByteBuffer.wrap(folderSkin), NPCScreen.NPC_DATA.getCachedSkinData());
        assertTrue(screen.displayWidget.field_22764 && !screen.skinSelectionWidget.field_22764);
        // Opens the download form, names the skin and types a URL ending in x, a path the local
        // server does not serve, so Download flags the URL box.
        TestGame.act("click Change", "click 136 29", "click 200 89", "type zqxskinurl", "click 200 114", "type " + base + "/url.pngx", "click Download");
        assertTrue(urlFlagged(screen.skinSelectionWidget));
        // Removing that x leaves base + /url.png, which downloads.
        retype(200, 114, 1, "");
        TestGame.act("click Download");
        assertEquals(ByteBuffer.wrap(urlSkin), NPCScreen.NPC_DATA.getCachedSkinData());
        // Appends p to the name, giving zqxskinurlp.
        retype(200, 89, 0, "p");
        // Deletes the whole URL, meaning the base plus the 8 characters of /url.png, and types the
        // profile name instead.
        retype(200, 114, base.length() + 8, "EdSkinPlayer");
        TestGame.act("click Download");
        assertEquals(ByteBuffer.wrap(playerSkin), NPCScreen.NPC_DATA.getCachedSkinData());
        // Another entity type resets the skin.
        TestGame.act("click <", "click 90 114", "click Pig");
        assertEquals(null, NPCScreen.NPC_DATA.getCachedSkinData());
        TestGame.act("click Finalize");
    }

    @Test
    void capeListPicksAndDownloadsRefusingSpecialCharacters() throws Exception {
        byte[] folderCape = png(64, 32, 0xFF223401);
        write("new_npc_mod/capes/edcapefolder.png", folderCape);
        byte[] urlCape = png(64, 32, 0xFF223402);
        String base = serve(Map.of("/cape.png", urlCape));
        NPCScreen screen = open(42, 40);
        // 69 93 opens the cape list; the filter leaves the single folder cape, whose tile the
        // click at 30 90 picks.
        TestGame.act("click 69 93", "click 90 53", "type edcapefolder", "click 30 90");
        assertEquals(ByteBuffer.wrap(folderCape), NPCScreen.NPC_DATA.getCachedCapeData());
        assertTrue(NPCScreen.NPC_DATA.hasCape() && screen.displayWidget.field_22764 && !screen.capeSelectionWidget.field_22764);
        // The name is typed with a dot and an exclamation mark but shows as edcapeurl, so the box
        // drops those characters as they are typed.
        TestGame.act("click 69 93", "click 136 29", "click 200 89", "type ed.cape!url", "click 200 114", "type " + base + "/cape.png");
        assertTrue(TestGame.act("screen").contains("value=edcapeurl"));
        // Appending x points the URL at an unserved path, so Download flags the box and no cape
        // gets cached.
        retype(200, 114, 0, "x");
        TestGame.act("click Download");
        assertTrue(urlFlagged(screen.capeSelectionWidget) && NPCScreen.NPC_DATA.getCachedCapeData() == null);
        retype(200, 114, 1, "");
        TestGame.act("click Download");
        assertEquals(ByteBuffer.wrap(urlCape), NPCScreen.NPC_DATA.getCachedCapeData());
        assertTrue(screen.displayWidget.field_22764 && !screen.capeSelectionWidget.field_22764);
        // 143 93 removes the cape, clearing both the cached bytes and the cape flag.
        TestGame.act("click 143 93");
        assertTrue(NPCScreen.NPC_DATA.getCachedCapeData() == null && !NPCScreen.NPC_DATA.hasCape());
        TestGame.act("click Finalize");
    }

    @Test
    void downloadPopUpTakesTheClickOverTheCapeTiles() throws IOException {
        // Six folder capes fill the list with tiles, some under the download pop-up; the URL cape
        // is cached only if the Download click reaches the pop-up rather than a tile.
        for (int i = 0; i < 6; i++) {
            write("new_npc_mod/capes/edcapetile" + i + ".png", png(64, 32, 0xFF224410 + i));
        }
        byte[] urlCape = png(64, 32, 0xFF224420);
        String base = serve(Map.of("/cape.png", urlCape));
        open(48, 40);
        TestGame.act("click 69 93", "click 136 29", "click 200 89", "type edcapeover", "click 200 114", "type " + base + "/cape.png", "click Download");
        assertEquals(ByteBuffer.wrap(urlCape), NPCScreen.NPC_DATA.getCachedCapeData());
        TestGame.act("click Finalize");
    }

    @Test
    void colorWheelPicksTheColourDrawnUnderThePointer() {
        // This is the same wheel image the picker uses, built at scale 1, read pixel by pixel to
        // get the expected colour.
        class_1011 wheel = ImageHandler.makeColorWheel(1f).method_4525();
        open(49, 40);
        // 127 30 opens the colour picker.
        TestGame.act("click 127 30");
        // The 70x70 wheel is centred on 220 61: 7 pixels there are 40 of the 400x400 image.
        for (int[] d : new int[][]{{14, 0}, {0, -21}, {-14, 14}, {-21, -7}}) {
            TestGame.act("click " + (220 + d[0]) + " " + (61 + d[1]));
            // Maps the screen offset onto the 400x400 image around its centre 200 200 with integer
            // division: d of 14 gives 80, -21 gives -120 and -7 gives -40.
            int abgr = wheel.method_4315(200 + d[0] * 40 / 7, 200 + d[1] * 40 / 7);
            // The pixel is read as ABGR and the data holds ARGB, so alpha and green stay while the
            // low and third bytes swap: 0xFF0000FF would become 0xFFFF0000.
            assertEquals(abgr & 0xFF00FF00 | (abgr & 0xFF) << 16 | abgr >> 16 & 0xFF, NPCScreen.NPC_DATA.getNameColor());
        }
        TestGame.act("click Finalize");
    }

    @Test
    void poseTabSetsRotationAndPositionPerBodyPart() {
        NPCScreen screen = open(43, 40);
        // 80 6 is the pose tab; choosing a body part hides the display panel and shows the
        // position panel.
        TestGame.act("click 80 6", "click left_arm");
        assertTrue(screen.positionWidget.field_22764 && !screen.displayWidget.field_22764);
        // Replaces the three characters of the rotation text with 30, so left_arm's x rotation
        // then reads 30.
        retype(30, 197, 3, "30");
        // The slider click at 142 265 moves the part to about x 90, and the text box at 7 260
        // shows the floor of that value.
        TestGame.act("click 142 265");
        var arm = NPCScreen.NPC_DATA.getBodyPartTransforms().get("left_arm");
        assertEquals(30, arm.getxRot());
        assertEquals(90, arm.x, 5);
        assertTrue(TestGame.act("screen").contains("class_342 \"\" 7 260 30 10 shown active value=" + (int) Math.floor(arm.x)));
        // Removes the two characters of 30 and types 2.5, which the box takes as a decimal.
        retype(30, 197, 2, "2.5");
        assertEquals(2.5, arm.getxRot());
        // In this window the pose sliders run past the panel, one over Finalize: it is pressed from the Display tab.
        TestGame.act("click 20 6", "click Finalize");
    }

    @Test
    void inventoryTabFillsSlotsFromListsFilteredBySlot() {
        TestGame.act("tick");
        // Slot 8 of the player's inventory gets the item that is later picked from the
        // chestplate-slot list, which the comment below calls the elytra.
        class_310.method_1551().field_1724.method_31548().field_7547.set(8, new class_1799(class_1802.field_8833));
        NPCScreen screen = open(44, 40);
        // 140 6 is the inventory tab; the next clicks open an item list for one armour slot, and
        // the counts below show it offers 8 tunic tiles and no cap.
        TestGame.act("click 140 6", "click 110 29", "click 150 49");
        String shown = TestGame.act("screen");
        assertEquals(8, count(shown, "FakeSlotWidget \"Leather Tunic\""));
        assertEquals(0, count(shown, "Leather Cap"));
        // Picked twice: armour stacks to 1.
        TestGame.act("click 150 69", "click 150 69", "click 30 29", "click 30 49", "click 30 69", "click Use Main Hand Item");
        NPCData data = NPCScreen.NPC_DATA;
        // Index 2 of the armour list is the slot filled above, and the two picks leave a count of
        // 1, not 2.
        assertSame(class_1802.field_8577, data.getArmorItems().get(2).method_7909());
        assertEquals(1, data.getArmorItems().get(2).method_7947());
        // Use Main Hand Item sets only the right-hand flag, and the inventory panel stays shown.
        assertTrue(screen.inventoryWidget.field_22764 && data.isUsingRightHand() && !data.isUsingLeftHand());
        assertFalse(data.getHandItems().get(0).method_7960());
        // The elytra from the player's inventory: the chestplate slot then shows the progress slider.
        TestGame.act("click 110 29", "click 110 49", "click 110 69", "click 40 203");
        assertSame(class_1802.field_8833, data.getArmorItems().get(2).method_7909());
        assertEquals(0.19, data.getElytraProgress(), 1e-9);
        assertTrue(TestGame.act("screen").contains("ModSlider \"Elytra Progress: 0.19\""));
        TestGame.act("click Finalize");
    }

    @Test
    void finalizeSpawnsEscapeYesUpdatesTrashYesDeletes() {
        open(45, 40);
        retype(70, 30, 0, "EdFinn");
        TestGame.act("click Finalize");
        // Finalize closes the screen and spawns the NPC on the server.
        assertEquals(null, class_310.method_1551().field_1755);
        assertTrue(npc(true, "EdFinn") != null);
        // Edits the NPC the client sees and appends 2 to its name, making EdFinn2.
        NPCScreen screen = edit(npc(false, "EdFinn"));
        retype(70, 30, 0, "2");
        // Escape keeps the editor open but swaps the display panel for the are-you-sure panel; its
        // button at 158 130 sends the edit as an update to the same NPC, so EdFinn is gone and
        // EdFinn2 exists.
        TestGame.act("key ESCAPE");
        assertSame(screen, class_310.method_1551().field_1755);
        assertTrue(screen.areYouSureWidget.field_22764 && !screen.displayWidget.field_22764);
        TestGame.act("click 158 130");
        assertEquals(null, class_310.method_1551().field_1755);
        assertTrue(npc(true, "EdFinn2") != null && npc(true, "EdFinn") == null);
        edit(npc(false, "EdFinn2"));
        // 13 228 is the trash button and 298 130 declines, so an editor stays open; only its class
        // is compared, not the instance from the first edit.
        TestGame.act("click 13 228", "click 298 130");
        assertSame(screen.getClass(), class_310.method_1551().field_1755.getClass());
        // Confirming the trash at 158 130 closes the screen and removes EdFinn2 from the server.
        TestGame.act("click 13 228", "click 158 130");
        assertEquals(null, class_310.method_1551().field_1755);
        assertEquals(null, npc(true, "EdFinn2"));
    }

    @Test
    void fieldsFallBackAndFilterRotateMeEscapeNoAndNewTrashSendNothing() throws Exception {
        // A skin in the pig type's own folder, written before the editor opens; write hands back
        // its bytes for the contains check below.
        byte[] pigSkin = write("new_npc_mod/skins/minecraft/pig/edpig.png", png(64, 32, 0xFF323401));
        NPCScreen screen = open(46, 40);
        // Replaces four characters of the x translation box with x; text that is not a number
        // leaves xTrans at 0.0.
        retype(60, 236, 4, "x");
        retype(172, 266, 1, "7");
        // The scale box first gets 7, then big in place of that 7, and the data ends at scale 5.
        retype(172, 266, 1, "big");
        retype(36, 166, 1, "-30");
        // The rotation box becomes -30, then -30.5 once .5 is appended.
        retype(36, 166, 0, ".5");
        NPCData data = NPCScreen.NPC_DATA;
        assertEquals(List.of(0.0, 5.0, -30.5), List.of(data.getxTrans(), (double) data.getScale(), data.getxRot()));
        // Deletes the 6 letters of Player from the entity type box; dr matches Ender Dragon but
        // not Pig.
        retype(90, 114, 6, "dr");
        String shown = TestGame.act("screen");
        assertTrue(shown.contains("ModButton \"Ender Dragon\"") && !shown.contains("ModButton \"Pig\""), shown);
        // Two backspaces clear dr before pig is typed.
        TestGame.act("key BACKSPACE", "key BACKSPACE", "type pig", "click Pig", "click Change");
        // The type's own skins: those of its folder (and of the customnpcs folder).
        List<ByteBuffer> pigSkins = CustomSkinManager.getAllSkinsForEntity(class_1299.field_6093);
        assertTrue(pigSkins.contains(ByteBuffer.wrap(pigSkin)));
        // The list shows one tile per skin that CustomSkinManager returns for pigs, and the
        // written file is among them.
        assertEquals(pigSkins.size(), skinTiles(TestGame.act("screen")));
        assertTrue(TestGame.act("click \u2191").contains(TestGame.GAME_DIR.resolve("new_npc_mod/skins/minecraft/pig").toFile().toURI().toString()));
        // Clicking at 350 180 sets the preview's private entityRotation field, which is read below
        // by reflection.
        TestGame.act("click 350 180");
        Field rotation = NPCScreen.class.getDeclaredField("entityRotation");
        rotation.setAccessible(true);
        assertEquals(97.41, (float) rotation.get(screen), 0.01);
        retype(70, 30, 0, "EdNope");
        // Escape and then 268 130 leave without saving: the screen closes, no EdNope exists, and
        // NPC_DATA is replaced by fresh data with an empty name.
        TestGame.act("key ESCAPE", "click 268 130");
        assertEquals(null, class_310.method_1551().field_1755);
        assertTrue(npc(true, "EdNope") == null && NPCScreen.NPC_DATA != data && NPCScreen.NPC_DATA.getName().isEmpty());
        open(47, 40);
        retype(70, 30, 0, "EdTrash");
        // Trashing an NPC that was never spawned closes the editor and spawns nothing under that
        // name.
        TestGame.act("click 13 228", "click 158 130");
        assertEquals(null, class_310.method_1551().field_1755);
        assertEquals(null, npc(true, "EdTrash"));
    }

    @Test
    void displayTabWritesPreviewAndNpcData() {
        NPCScreen screen = open(40, 40);
        String shown = TestGame.act("screen");
        // A new NPC starts with Player in the entity type box.
        assertTrue(shown.contains("\"Entity Type\" 37 105 121 18 shown active value=Player"), shown);
        retype(114, 30, 0, "Bob");
        // These four clicks turn on the flags that read true true true true further down.
        TestGame.act("click 4 133", "click 69 133", "click 133 133", "click 140 26");
        // Translation becomes 2.25, scale 9 and x rotation 45, each by replacing the old text of
        // its box.
        retype(60, 236, 4, "2.25");
        retype(172, 266, 1, "9");
        retype(36, 166, 1, "45");
        // Clicking 150 184 sets the y rotation to about 117, and its text box at 7 179 shows the
        // floor of that value.
        TestGame.act("click 150 184");
        assertTrue(TestGame.act("screen").contains("class_342 \"\" 7 179 30 10 shown active value=" + (int) Math.floor(NPCScreen.NPC_DATA.getyRot())));
        assertEquals(117, NPCScreen.NPC_DATA.getyRot(), 1);
        // Opens the picker and clicks the wheel, then the bar, then 234 114; each click replaces
        // the name colour, and the three results are compared as one list.
        TestGame.act("click 127 30", "click 254 61");
        int wheel = NPCScreen.NPC_DATA.getNameColor();
        TestGame.act("click 267 61");
        int bar = NPCScreen.NPC_DATA.getNameColor();
        TestGame.act("click 234 114");
        assertEquals(List.of(0xFFFF0707, 0xFF800303, 0xFF5555), List.of(wheel, bar, NPCScreen.NPC_DATA.getNameColor()));
        // Picks the Slim Player skin type, then switches the entity type to Pig; the URL skin type
        // stays SLIM after the switch.
        TestGame.act("click 100 72", "click Slim Player", "click 90 114", "click Pig");
        NPCData data = NPCScreen.NPC_DATA;
        assertEquals(SkinType.SLIM, data.getUrlSkinType());
        // The preview entity holds the same data object the screen edits, not a copy.
        assertSame(data, screen.entity.getNpcData());
        assertEquals("Bob", data.getName());
        assertEquals("true true true true", data.isSneaking() + " " + data.getHurtTime() + " " + data.isShowName() + " " + data.isHasLivingAnimations());
        assertEquals(2.25, data.getxTrans());
        assertEquals(9, data.getScale());
        assertEquals(45, data.getxRot());
        assertSame(class_1299.field_6093, data.getEntityType());
        // The pose list now names the pig's parts.
        assertTrue(TestGame.act("screen").contains("ModButton \"rightHindLeg\""));
        TestGame.act("click Finalize");
    }

    @Test
    void inventoryTabLoadsRocketsIntoTheCrossbowAndUsesOneHandAtATime() {
        TestGame.act("tick");
        // Slots 1 and 2 get the items named in the comment below: the crossbow, and a stack of
        // four rockets.
        class_310.method_1551().field_1724.method_31548().field_7547.set(1, new class_1799(class_1802.field_8399));
        class_310.method_1551().field_1724.method_31548().field_7547.set(2, new class_1799(class_1802.field_8639, 4));
        open(50, 40);
        // Main hand: the crossbow; off hand: the wand; ammo: the rockets, picked four times.
        TestGame.act("click 140 6", "click 30 29", "click 30 49", "click 50 69", "click 50 29", "click 50 49", "click 50 69");
        // Four picks of the rockets load them into the crossbow held in the main hand.
        TestGame.act("click 150 29", "click 150 49", "click 150 69", "click 150 69", "click 150 69", "click 150 69");
        NPCData data = NPCScreen.NPC_DATA;
        class_1799 crossbow = data.getHandItems().get(0);
        // class_1764.method_7781 must hold for the stack, and its tag must name firework rockets.
        assertTrue(class_1764.method_7781(crossbow) && crossbow.method_7969().toString().contains("minecraft:firework_rocket"));
        // Pressing main hand after off hand leaves only the right hand in use; pressing off hand
        // again swaps to the left hand only.
        TestGame.act("click Use Off Hand Item", "click Use Main Hand Item");
        assertTrue(data.isUsingRightHand() && !data.isUsingLeftHand());
        TestGame.act("click Use Off Hand Item");
        assertTrue(!data.isUsingRightHand() && data.isUsingLeftHand());
        TestGame.act("click Finalize");
    }

    @Test
    void skinListOfAnotherTypeFiltersByNameThreeTilesARow() throws IOException {
        for (int i = 0; i < 4; i++) {
            write("new_npc_mod/skins/minecraft/pig/edpigrow" + i + ".png", png(64, 32, 0xFF423400 + i));
        }
        open(51, 40);
        retype(90, 114, 6, "pig");
        // Typing pig in the type box and clicking Pig brings up the pig's skin list, which the
        // filter narrows to the four written files.
        TestGame.act("click Pig", "click Change", "click 90 53", "type edpigrow");
        String shown = TestGame.act("screen");
        assertEquals(4, skinTiles(shown));
        // Tiles are 59 wide on a 60 step: the third sits at x 120 in the first row at y 62, and
        // the fourth at x 0 in the next row at y 122, so three fit in a row.
        assertTrue(shown.contains("EntityDisplayWidget \"\" 120 62 59 60") && shown.contains("EntityDisplayWidget \"\" 0 122 59 60"), shown);
        // Typing 3 narrows the filter to edpigrow3, which leaves one tile.
        TestGame.act("type 3");
        assertEquals(1, skinTiles(TestGame.act("screen")));
        TestGame.act("click Finalize");
    }

    @Test
    void colorPickerKeepsTheTypedTextAndPutsTheBarMarkerAtTheValue() throws ReflectiveOperationException {
        NPCScreen screen = open(52, 40);
        TestGame.act("click 127 30");
        // Replaces three characters of the brightness box at 290 105 with 0.55; the box keeps 0.55
        // as typed, the r box shows 140 and the colour is grey with 0x8C, which is 140, in every
        // channel.
        retype(290, 105, 3, "0.55");
        String shown = TestGame.act("screen");
        assertTrue(shown.contains("value=0.55\n") && shown.contains("\"r\" 277 26 26 10 shown active value=140"), shown);
        assertEquals(0xFF8C8C8C, NPCScreen.NPC_DATA.getNameColor());
        // The marker runs from the top (full brightness) down.
        Field value = VerticalGradientBarWidget.class.getDeclaredField("value");
        value.setAccessible(true);
        Object bar = ((ParentWidget<?>) screen.displayWidget.colorPicker).method_25396().stream().filter(child -> child instanceof VerticalGradientBarWidget).findFirst().get();
        // The bar holds 0.45, which is 1 minus 0.55, because its marker counts from the top.
        assertEquals(0.45, (float) value.get(bar), 0.01);
        // A letter left in one channel box counts as 0 for the others.
        retype(290, 45, 3, "x");
        // The r box becomes 9 and the g box x, which counts as 0; blue keeps 140, giving
        // 0xFF09008C.
        retype(290, 30, 3, "9");
        assertEquals(0xFF09008C, NPCScreen.NPC_DATA.getNameColor());
        TestGame.act("click Finalize");
    }
}
