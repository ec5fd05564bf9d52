package com.fenmevio.newnpcmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevio.newnpcmod.api.BodyPartTransforms;
import com.fenmevio.newnpcmod.api.NPCData;
import com.fenmevio.newnpcmod.api.SkinType;
import com.fenmevio.newnpcmod.client.CommonClientClass;
import com.fenmevio.newnpcmod.client.screens.NPCFinderScreen;
import com.fenmevio.newnpcmod.client.screens.NPCScreen;
import com.fenmevio.newnpcmod.client.screens.PresetScreen;
import com.fenmevio.newnpcmod.entity.NPCEntity;
import com.fenmevio.newnpcmod.mixin.EntityRenderDispatcherMixin;
import com.fenmevio.newnpcmod.network.packets.c2s.SpawnNPCC2S;

import commonnetwork.api.Network;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_597;
import net.minecraft.class_630;
import net.minecraft.class_746;
import net.minecraft.class_765;
import net.minecraft.class_898;
import net.minecraft.class_922;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class NPCRenderingTest {
    private static final String BODY = "entity_translucent[minecraft:textures/entity/player/wide/steve.png]";
    private static final String PIG = "entity_cutout_no_cull[minecraft:textures/entity/pig/pig.png]";
    private static final String DRAGON = "entity_cutout_no_cull[minecraft:textures/entity/enderdragon/dragon.png]";
    private static final float PX = 0.9375F / 16.0F;

    /** What one draw sent to the vertex consumers: the layers asked for, in order, and their vertices. */
    record Drawn(List<String> layers, Map<String, List<Vector3f>> vertices) {
        List<Vector3f> of(String layer) {
            return vertices.getOrDefault(layer, List.of());
        }

        /** Centre of the index-th box (24 vertices) drawn in the layer. */
        Vector3f centre(String layer, int index) {
            Vector3f sum = new Vector3f();
            of(layer).subList(24 * index, 24 * index + 24).forEach(sum::add);
            return sum.div(24.0F);
        }

        float width(String layer, int index) {
            List<Vector3f> box = of(layer).subList(24 * index, 24 * index + 24);
            return (float) (box.stream().mapToDouble(v -> v.x).max().orElseThrow() - box.stream().mapToDouble(v -> v.x).min().orElseThrow());
        }
    }

    /** Draws the entity as the level renderer does, through the entity render dispatcher, at the origin. */
    static Drawn draw(class_1297 entity) {
        Drawn drawn = new Drawn(new ArrayList<>(), new LinkedHashMap<>());
        class_4597 recorder = layer -> {
            drawn.layers().add(layer.toString());
            List<Vector3f> list = drawn.vertices().computeIfAbsent(layer.toString(), k -> new ArrayList<>());
            return (x, y, z, r, g, b, a, u, v, overlay, light, nx, ny, nz) -> list.add(new Vector3f(x, y, z));
        };
        class_898 dispatcher = class_310.method_1551().method_1561();
        dispatcher.method_3954(entity, 0, 0, 0, 0, 1, new class_4587(), recorder, dispatcher.method_23839(entity, 1));
        return drawn;
    }

    /** Spawns an NPC named name ahead of the player through the mod's spawn packet and returns its client entity. */
    static NPCEntity spawn(String name, double ahead, Consumer<NPCData> edit) {
        TestGame.act();
        class_746 player = class_310.method_1551().field_1724;
        NPCData data = new NPCData();
        data.setName(name);
        data.setxTrans(player.method_23317());
        data.setyTrans(player.method_23318());
        data.setzTrans(player.method_23321() + ahead);
        edit.accept(data);
        Network.getNetworkHandler().sendToServer(new SpawnNPCC2S(new class_243(0, 0, 0), data));
        TestGame.act("tick");
        for (class_1297 entity : class_310.method_1551().field_1687.method_18112()) {
            if (entity instanceof NPCEntity npc && npc.getNpcData().getName().equals(name)) {
                return npc;
            }
        }
        throw new AssertionError("NPC " + name + " did not reach the client");
    }

    static Drawn draw(String name, Consumer<NPCData> edit) {
        return draw(spawn(name, 3, edit));
    }

    /** Renders the open screen as a frame does, counting the vertices of its drawing. */
    static int frame(Class<? extends class_437> expected) {
        class_437 screen = class_310.method_1551().field_1755;
        assertInstanceOf(expected, screen);
        class_332 context = new class_332();
        int[] vertices = {0};
        context.method_51450().setConsumer((x, y, z, r, g, b, a, u, v, overlay, light, nx, ny, nz) -> vertices[0]++);
        screen.method_25394(context, 0, 0, 1.0F);
        return vertices[0];
    }

    static void assertNear(Vector3f expected, Vector3f actual) {
        assertTrue(expected.distance(actual) < 1.0E-4F, "expected " + expected + " but was " + actual);
    }

    @Test
    void npcPlacedWithTheWandIsDrawnEachFrame() {
        TestGame.act();
        class_746 player = class_310.method_1551().field_1724;
        class_243 ahead = player.method_19538().method_1019(player.method_5828(1.0F).method_1021(3));
        TestGame.act("hold newnpcmod:npc_wand", String.format("use block %d %d %d up", (int) Math.floor(ahead.field_1352),
                (int) Math.floor(player.method_23318()) - 1, (int) Math.floor(ahead.field_1350)), "click Finalize");
        int[] vertices = {0};
        class_310.method_1551().field_1769.getVertexConsumers().setConsumer((x, y, z, r, g, b, a, u, v, overlay, light, nx, ny, nz) -> vertices[0]++);
        try {
            TestGame.act("tick");
        } finally {
            class_310.method_1551().field_1769.getVertexConsumers().setConsumer((x, y, z, r, g, b, a, u, v, overlay, light, nx, ny, nz) -> { });
        }
        // The player model: head, body, arms and legs with their hat, sleeves, trousers and jacket.
        assertTrue(vertices[0] >= 12 * 24, "vertices " + vertices[0]);
    }

    @Test
    void playerTypeNpcUsesItsSkinTypeTransformsAndScale() {
        assertTrue(draw("render-off", data -> data.setActivated(false)).layers().isEmpty());
        Drawn plain = draw("render-plain", data -> { });
        assertEquals(List.of(BODY), plain.layers());
        assertEquals(12 * 24, plain.of(BODY).size());
        // The right arm is 4 pixels wide, 3 with the slim model.
        assertEquals(4 * PX, plain.width(BODY, 2), 1.0E-4F);
        assertEquals(3 * PX, draw("render-slim", data -> data.setUrlSkinType(SkinType.SLIM)).width(BODY, 2), 1.0E-4F);
        // Head turned 90 degrees down and moved 16 sixteenths of a pixel: its centre, 4 pixels above the
        // pivot, ends 4 pixels ahead; the model is drawn mirrored on x and y.
        Drawn turned = draw("render-head", data -> data.getBodyPartTransforms().put("head", new BodyPartTransforms("head", 16, 0, 0, 90, 0, 0)));
        assertNear(plain.centre(BODY, 0).add(-PX, -4 * PX, -4 * PX), turned.centre(BODY, 0));
        // The hat follows the head.
        assertNear(turned.centre(BODY, 0), turned.centre(BODY, 6));
        assertNear(plain.centre(BODY, 0).mul(2), draw("render-big", data -> data.setScale(10)).centre(BODY, 0));
        // The NPC's own y rotation turns the whole model: the right arm goes from -x to -z.
        Vector3f arm = plain.centre(BODY, 2);
        assertNear(new Vector3f(0, arm.y, -arm.x), draw("render-turned", data -> data.setyRot(90)).centre(BODY, 2));
        // With living animations a stored position is in pixels as well: the body goes 16 pixels down.
        Drawn living = draw("render-living", data -> data.setHasLivingAnimations(true));
        Drawn lowered = draw("render-living-body", data -> {
            data.setHasLivingAnimations(true);
            data.getBodyPartTransforms().put("body", new BodyPartTransforms("body", 0, 16, 0, 0, 0, 0));
        });
        assertNear(living.centre(BODY, 1).add(0, -16 * PX, 0), lowered.centre(BODY, 1));
    }

    @Test
    void skinUrlThatFailsToDownloadIsAskedOnce() throws IOException {
        int[] asked = {0};
        URL gone = new URL(TestGame.serve(new HashMap<>() {
            @Override
            public byte[] get(Object path) {
                asked[0]++;
                return null;
            }
        }) + "/gone.png");
        // Saved data with a skin URL and bytes that still names the default skin, which the renderer fetches the URL for.
        NPCEntity npc = spawn("render-gone", 3, data -> {
            data.setSkinUrl(gone);
            data.setInvalidSkinUrl(false);
            class_2487 tag = data.serialize();
            tag.method_10570("cachedSkinData", new byte[1]);
            data.deserialize(tag);
        });
        draw(npc);
        draw(npc);
        assertEquals(1, asked[0]);
    }

    @Test
    void layersDrawNameArmourItemsCapeAndElytra() {
        assertFalse(draw("render-noname", data -> { }).layers().contains("text"));
        assertEquals(List.of(BODY, "text_see_through", "text"), draw("render-name", data -> data.setShowName(true)).layers());
        // No name tag beyond 64 blocks.
        assertEquals(List.of(BODY), draw(spawn("render-far", 70, data -> data.setShowName(true))).layers());
        Drawn dressed = draw("render-dressed", data -> {
            data.getArmorItems().set(2, new class_1799(class_1802.field_8523));
            data.getHandItems().set(0, new class_1799(class_1802.field_8102));
            data.setHasCape(true);
        });
        // Chestplate on body and both arms, the bow as one quad, the cape as one box.
        assertEquals(3 * 24, dressed.of("armor_cutout_no_cull[minecraft:textures/models/armor/iron_chestplate_layer_1.png]").size());
        assertEquals(4, dressed.of("entity_cutout[minecraft:textures/atlas/blocks.png]").size());
        assertEquals(24, dressed.of("entity_solid[minecraft:textures/entity/steve.png]").size());
        // Once the NPC has stood still, its cape (a box 16 pixels high, 1 deep) hangs turned round
        // behind the back, 2 pixels out and 6 degrees off the body.
        NPCEntity caped = spawn("render-cape", 3, data -> data.setHasCape(true));
        TestGame.act("tick 40");
        Drawn cape = draw(caped);
        double tilt = Math.toRadians(6);
        assertNear(cape.centre(BODY, 1).add(0, (float) (6 - 8 * Math.cos(tilt) + 0.5 * Math.sin(tilt)) * PX,
                (float) (2 + 8 * Math.sin(tilt) + 0.5 * Math.cos(tilt)) * PX), cape.centre("entity_solid[minecraft:textures/entity/steve.png]", 0));
        // An elytra is no armour and hides the cape; its wings spread with the elytra progress.
        Drawn folded = draw("render-elytra", data -> {
            data.getArmorItems().set(2, new class_1799(class_1802.field_8833));
            data.setHasCape(true);
        });
        assertEquals(List.of(BODY, "armor_cutout_no_cull[minecraft:textures/entity/elytra.png]"), folded.layers());
        Drawn open = draw("render-open", data -> {
            data.getArmorItems().set(2, new class_1799(class_1802.field_8833));
            data.setElytraProgress(1);
        });
        String wings = "armor_cutout_no_cull[minecraft:textures/entity/elytra.png]";
        assertTrue(open.width(wings, 0) > folded.width(wings, 0) + 0.1F);
        // Folded, a wing (12 pixels wide) keeps its slant at rest and takes another when crouching.
        Drawn crouched = draw("render-elytra-crouch", data -> {
            data.getArmorItems().set(2, new class_1799(class_1802.field_8833));
            data.setSneaking(true);
        });
        assertTrue(folded.width(wings, 0) > 12 * PX + 0.1F);
        assertTrue(crouched.width(wings, 0) > folded.width(wings, 0) + 0.1F);
    }

    @Test
    void otherTypesUseTheirOwnRendererAndPartsAreRestored() throws ReflectiveOperationException {
        Drawn pig = draw("render-pig", data -> data.setEntityType(class_1299.field_6093));
        assertEquals(List.of(PIG), pig.layers());
        // A pig's head moves in its own units (pixels): 16 is one block.
        Drawn moved = draw("render-pig-head", data -> {
            data.setEntityType(class_1299.field_6093);
            data.getBodyPartTransforms().put("head", new BodyPartTransforms("head", 16, 0, 0, 0, 0, 0));
        });
        assertNear(pig.centre(PIG, 0).add(-1, 0, 0), moved.centre(PIG, 0));
        class_922<?, ?> pigRenderer = (class_922<?, ?>) class_310.method_1551().method_1561().field_4696.get(class_1299.field_6093);
        java.lang.reflect.Field head = class_597.class.getDeclaredField("field_3535");
        head.setAccessible(true);
        assertEquals(0.0F, ((class_630) head.get(pigRenderer.method_4038())).field_3657);
        // The NPC's block light is the pig renderer's, read through BlockLightGetter.
        NPCEntity lit = spawn("render-pig-light", 3, data -> data.setEntityType(class_1299.field_6093));
        draw(lit);
        assertEquals(class_765.method_23687(15, 15), class_310.method_1551().method_1561().method_23839(lit, 1));
        // The ender dragon's renderer is no living-entity renderer: its model is drawn all the same,
        // posed, with the dragon's texture.
        Drawn dragon = draw("render-dragon", data -> data.setEntityType(class_1299.field_6116));
        assertEquals(List.of(DRAGON), dragon.layers());
        Drawn dragonMoved = draw("render-dragon-head", data -> {
            data.setEntityType(class_1299.field_6116);
            data.getBodyPartTransforms().put("head", new BodyPartTransforms("head", 16, 0, 0, 0, 0, 0));
        });
        assertNear(dragon.centre(DRAGON, 0).add(-1, 0, 0), dragonMoved.centre(DRAGON, 0));
    }

    @Test
    void screenPreviewsGoThroughTheNpcRenderer() {
        NPCEntity pig = spawn("render-finder", 3, data -> data.setEntityType(class_1299.field_6093));
        TestGame.act("hold newnpcmod:npc_wand", "use block 0 -1 3 up");
        assertEquals(12 * 24, frame(NPCScreen.class));
        TestGame.act("key ESCAPE", "use air");
        // The finder lists every NPC: scroll until this one's button shows.
        java.util.regex.Pattern button = java.util.regex.Pattern.compile("\"" + pig.getNpcId() + ": render-finder\" \\d+ (\\d+) \\d+ \\d+ shown");
        for (int i = 0; ; i++) {
            java.util.regex.Matcher shown = button.matcher(TestGame.act("screen"));
            if (shown.find() && Integer.parseInt(shown.group(1)) >= 20 && Integer.parseInt(shown.group(1)) <= 198) {
                break;
            }
            assertTrue(i < 100);
            TestGame.act("scroll 90 100 -2");
        }
        TestGame.act("click " + pig.getNpcId() + ": render-finder");
        assertEquals(7 * 24, frame(NPCFinderScreen.class));
        TestGame.act("key ESCAPE", "hold newnpcmod:npc_presets", "use block 0 -1 3 up");
        assertEquals(12 * 24, frame(PresetScreen.class));
        TestGame.act("key ESCAPE");
    }

    @Test
    void ownNameIsShownAndShadowFlagIsRead() {
        TestGame.act("hold minecraft:air");
        assertEquals(List.of(BODY, "text_see_through", "text"), draw(class_310.method_1551().field_1724).layers());
        class_898 dispatcher = class_310.method_1551().method_1561();
        dispatcher.method_3948(false);
        assertFalse(((EntityRenderDispatcherMixin) dispatcher).shouldRenderShadow());
        dispatcher.method_3948(true);
        assertTrue(((EntityRenderDispatcherMixin) dispatcher).shouldRenderShadow());
    }

    @Test
    void withoutSkinLayersNoMixinNorLayer() {
        assertThrows(ClassNotFoundException.class, () -> Class.forName("dev.tr7zw.skinlayers.accessor.PlayerSettings"));
        assertEquals(0, NPCEntity.class.getInterfaces().length);
        List<String> layers = draw("render-skin", data -> data.setCachedSkinData(skin())).layers();
        assertTrue(layers.size() == 1 && layers.get(0).startsWith("entity_translucent["), layers.toString());
    }

    @Test
    void withSkinLayersNpcIsPlayerSettingsAndLayerIsAdded() throws Exception {
        String agent = ManagementFactory.getRuntimeMXBean().getInputArguments().stream().filter(a -> a.startsWith("-javaagent:")).findFirst().orElseThrow();
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), agent, "-cp",
                System.getProperty("java.class.path") + java.io.File.pathSeparator + Path.of("stubs/skinlayers/target/skinlayers-1.0.jar").toAbsolutePath(),
                WithSkinLayers.class.getName()).redirectErrorStream(true).start();
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, game.waitFor(), out);
        assertTrue(out.contains("PlayerSettings true"), out);
        // The skin layer asks for the body's layer a second time.
        assertTrue(out.lines().anyMatch(line -> line.matches("layers \\[(entity_translucent\\[[^]]*]), \\1]")), out);
        assertTrue(out.contains("head mesh Mesh[64 voxels]"), out);
    }

    /** The game with 3D Skin Layers: draws an NPC with a skin and prints what the layer left. */
    public static final class WithSkinLayers {
        public static void main(String[] args) throws Exception {
            NPCEntity npc = spawn("render-layers", 3, data -> data.setCachedSkinData(skin()));
            Drawn drawn = draw(npc);
            Object settings = npc;
            System.out.println("PlayerSettings " + Arrays.stream(NPCEntity.class.getInterfaces()).anyMatch(i -> i.getName().equals("dev.tr7zw.skinlayers.accessor.PlayerSettings")));
            System.out.println("layers " + drawn.layers());
            System.out.println("head mesh " + settings.getClass().getMethod("getHeadMesh").invoke(settings));
            System.exit(0);
        }
    }

    /** A 64x64 skin whose hat (the outer head layer, 32..63 x 0..15) is opaque in 64 pixels. */
    static ByteBuffer skin() {
        try {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
            for (int i = 0; i < 64; i++) {
                image.setRGB(40 + i % 8, 8 + i / 8, 0xFF336699);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return ByteBuffer.wrap(png.toByteArray());
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    @Test
    void runTimeDataGenWritesEachLivingTypeAndFixStopsOnPlainNames() throws Exception {
        TestGame.act();
        CommonClientClass.runTimeDataGen();
        Path data = class_310.method_1551().method_1479().resolve("D:/MinecraftModding/NewNPCMod/Fabric/src/main/resources/data/minecraft/newnpcmod/entity_data");
        String pig = Files.readString(data.resolve("pig.json"));
        assertTrue(pig.contains("\"type\": \"minecraft:pig\"") && pig.contains("\"isGLIB\": false") && pig.contains("\"field_3535\": \"\""), pig);
        // The dragon's renderer is not a living-entity renderer; players are drawn by player renderers.
        assertFalse(Files.exists(data.resolve("ender_dragon.json")));
        assertFalse(Files.exists(data.resolve("player.json")));
        // runTimeDataFix reads the Forge folder: a part name that is no field description stops it before
        // anything is written.
        Path forge = class_310.method_1551().method_1479().resolve("D:/MinecraftModding/NewNPCMod/Forge/src/main/resources/data/minecraft/newnpcmod/entity_data");
        Files.createDirectories(forge);
        Files.writeString(forge.resolve("pig.json"), pig);
        assertThrows(ArrayIndexOutOfBoundsException.class, CommonClientClass::runTimeDataFix);
        assertEquals(pig, Files.readString(forge.resolve("pig.json")));
    }
}
