/*
 * Client-side glue for NPC features: static maps of NPC data, three key bindings, and helpers that
 * open screens. keyBindInit appends the bindings to the array in
 * class_310.method_1551().field_1690.field_1839. keyBindEvent is polled and turns each pending
 * press into a SetTPToPointC2S or TPToPointC2S packet sent through Network, or into a new
 * ScreenShotScreen. runTimeDataGen and runTimeDataFix both walk every entry of
 * class_7923.field_41177. The first builds EntityData of model-part names by reflection and writes
 * it as pretty-printed JSON. The second reads those files back and rewrites them with the
 * part-name map keyed the other way.
 */
package com.fenmevio.newnpcmod.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import com.fenmevio.newnpcmod.api.EntityData;
import com.fenmevio.newnpcmod.api.NPCData;
import com.fenmevio.newnpcmod.client.screens.NPCFinderScreen;
import com.fenmevio.newnpcmod.client.screens.NPCScreen;
import com.fenmevio.newnpcmod.client.screens.ScreenShotScreen;
import com.fenmevio.newnpcmod.network.packets.c2s.SetTPToPointC2S;
import com.fenmevio.newnpcmod.network.packets.c2s.TPToPointC2S;
import com.fenmevio.newnpcmod.platform.Services;

import committee.nova.mkb.api.IKeyBinding;
import committee.nova.mkb.keybinding.KeyModifier;

import commonnetwork.api.Network;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1299;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_5321;
import net.minecraft.class_583;
import net.minecraft.class_630;
import net.minecraft.class_7923;
import net.minecraft.class_897;
import net.minecraft.class_922;

import org.apache.commons.lang3.ArrayUtils;

public class CommonClientClass {
    /**
     * Static, mutable and shared by every caller. The fastutil open hash maps are unsynchronized,
     * so access belongs on one thread. Keys are strings here and integer ids in EXISTING_NPCS.
     */
    public static Object2ObjectMap<String, NPCData> PREMADE_DATA_STORE = new Object2ObjectOpenHashMap<>();
    public static Int2ObjectMap<NPCData> EXISTING_NPCS = new Int2ObjectOpenHashMap<>();

    public static class_304 SET_POINT = new class_304(
            "key.newnpcmod.setpoint",
            295, // F6
            "key.categories.newnpcmod");
    public static class_304 TP_TO_POINT = new class_304(
            "key.newnpcmod.tp_to_point",
            295, // F6
            "key.categories.newnpcmod");
    public static class_304 SCREEN_SHOT_SCREEN = new class_304(
            "key.newnpcmod.screen_shot",
            296, // F7
            "key.categories.newnpcmod");

    /**
     * Each call appends all three entries to the array in field_1839. ArrayUtils.add does not
     * check for duplicates, so calling this twice registers them twice. Setting the point shares
     * F6 with teleporting but requires Ctrl.
     */
    public static void keyBindInit() {
        ((IKeyBinding) SET_POINT).setKeyModifierAndCode(KeyModifier.CONTROL, SET_POINT.method_1429());
        class_310.method_1551().field_1690.field_1839 = ArrayUtils.add(class_310.method_1551().field_1690.field_1839, SET_POINT);
        class_310.method_1551().field_1690.field_1839 = ArrayUtils.add(class_310.method_1551().field_1690.field_1839, TP_TO_POINT);
        class_310.method_1551().field_1690.field_1839 = ArrayUtils.add(class_310.method_1551().field_1690.field_1839, SCREEN_SHOT_SCREEN);
    }

    /**
     * Each loop repeats while method_1436 returns true. Several pending presses in one poll
     * therefore send several packets, and the screenshot loop can call method_1507 more than once,
     * each time with a fresh ScreenShotScreen.
     */
    public static void keyBindEvent(){
        while (SET_POINT.method_1436()) {
            Network.getNetworkHandler().sendToServer(new SetTPToPointC2S());
        }
        while (TP_TO_POINT.method_1436()) {
            Network.getNetworkHandler().sendToServer(new TPToPointC2S());
        }
        while (SCREEN_SHOT_SCREEN.method_1436()) {
            class_310.method_1551().method_1507(new ScreenShotScreen());
        }
    }

    /**
     * Rewrites existing JSON files in place, and entity types with no file are skipped. A file
     * that fails to parse makes getOrThrow print the error and throw, which ends the whole loop. A
     * failed write is only printed, and the loop goes on.
     */
    public static void runTimeDataFix() throws IOException {
        for (Map.Entry<class_5321<class_1299<?>>, class_1299<?>> resourceKeyEntityTypeEntry : class_7923.field_41177.method_29722()) {
            class_2960 entityLocation = class_7923.field_41177.method_10221(resourceKeyEntityTypeEntry.getValue());

            // The file name is the path part of the entity's registry id from method_12832, plus
            // .json.
            Path newpath = (class_310.method_1551().method_1479().resolve("D:/MinecraftModding/NewNPCMod/Forge/src/main/resources/data/minecraft/newnpcmod/entity_data/" + entityLocation.method_12832() + ".json"));
            if(newpath.toFile().exists()) {
                Gson gson = new Gson();
                Reader reader = Files.newBufferedReader(newpath);
                JsonObject object = gson.fromJson(reader, JsonObject.class);
                reader.close();


                EntityData data = EntityData.CODEC.parse(JsonOps.INSTANCE, object).getOrThrow(false, System.out::println);
                if(data != null) {
                    Object2ObjectMap<String, String> modelParts = new Object2ObjectOpenHashMap<>();
                    data.bodyPartNames().forEach((key, value) -> {
                        modelParts.put(Services.PLATFORM.getObfuscatedName(key, key), key);
                    });
                    EntityData newData = new EntityData(resourceKeyEntityTypeEntry.getValue(), false, modelParts);
                    Optional<JsonElement> json = EntityData.CODEC.encodeStart(JsonOps.INSTANCE, newData).result();
                    try (Writer writer = Files.newBufferedWriter(newpath, StandardCharsets.UTF_8)) {
                        gson = new GsonBuilder().setPrettyPrinting().create();
                        gson.toJson(json.get(), writer);
                    } catch (IOException e) {
                        System.out.println("Failed to write data for " + entityLocation.method_12832());
                        System.out.println(e.getMessage());
                    }
                }

            }
        }
    }

    /**
     * Writes one JSON file per entity type whose renderer from Services.PLATFORM.getEntityRenderer
     * is a class_922. Other renderers, and a null method_4038 model, produce nothing. Parent
     * directories are created as needed, and an existing file is overwritten.
     */
    public static void runTimeDataGen() throws IOException {
        for (Map.Entry<class_5321<class_1299<?>>, class_1299<?>> resourceKeyEntityTypeEntry : class_7923.field_41177.method_29722()) {
            class_897<?> entityRenderer = Services.PLATFORM.getEntityRenderer(resourceKeyEntityTypeEntry.getValue());
            if (entityRenderer instanceof class_922<?, ?> livingEntityRenderer) {
                class_2960 entityLocation = class_7923.field_41177.method_10221(resourceKeyEntityTypeEntry.getValue());

                Object2ObjectMap<String, String> modelParts = new Object2ObjectOpenHashMap<>();
                class_583<?> model = livingEntityRenderer.method_4038();
                if (model != null) {
                    // Scans the model's class and its three nearest superclasses.
                    // getDeclaredFields includes private fields but not inherited ones, hence the
                    // explicit chain.
                    Field[] fields = model.getClass().getDeclaredFields();
                    Field[] parentFields = model.getClass().getSuperclass().getDeclaredFields();
                    Field[] nextParentFields = model.getClass().getSuperclass().getSuperclass().getDeclaredFields();
                    Field[] nextNextParentFields = model.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredFields();
                    // A field is kept only when its declared type is exactly class_630, so
                    // subclasses, arrays and lists of it fail the == test. The key is the plain
                    // field name, and the value is derived from the full Field.toString() text
                    // (modifiers, type, declaring class and name). When a subclass and a
                    // superclass share a field name, the superclass entry wins, because it is
                    // written last.
                    Arrays.stream(fields).filter(field -> {
                        Class<?> typeClazz = field.getType();
                        return typeClazz == class_630.class;
                    }).forEach(modelField -> {
                        modelParts.put(modelField.getName(), Services.PLATFORM.getObfuscatedName(modelField.toString(), ""));
                    });
                    Arrays.stream(parentFields).filter(field -> {
                        Class<?> typeClazz = field.getType();
                        return typeClazz == class_630.class;
                    }).forEach(modelField -> {
                        modelParts.put(modelField.getName(), Services.PLATFORM.getObfuscatedName(modelField.toString(), ""));
                    });
                    Arrays.stream(nextParentFields).filter(field -> {
                        Class<?> typeClazz = field.getType();
                        return typeClazz == class_630.class;
                    }).forEach(modelField -> {
                        modelParts.put(modelField.getName(), Services.PLATFORM.getObfuscatedName(modelField.toString(), ""));
                    });
                    Arrays.stream(nextNextParentFields).filter(field -> {
                        Class<?> typeClazz = field.getType();
                        return typeClazz == class_630.class;
                    }).forEach(modelField -> {
                        modelParts.put(modelField.getName(), Services.PLATFORM.getObfuscatedName(modelField.toString(), ""));
                    });


                    // The direction here, field name to translated name, is the reverse of what
                    // runTimeDataFix writes.
                    EntityData data = new EntityData(resourceKeyEntityTypeEntry.getValue(), false, modelParts);
                    Optional<JsonElement> json = EntityData.CODEC.encodeStart(JsonOps.INSTANCE, data).result();


                    //create the new directories if they don't exist
                    Path newpath = (class_310.method_1551().method_1479().resolve("D:/MinecraftModding/NewNPCMod/Fabric/src/main/resources/data/minecraft/newnpcmod/entity_data/" + entityLocation.method_12832() + ".json"));
                    // mkdirs creates the missing parent folders. The writer below truncates the
                    // file anyway, so createNewFile's result does not matter.
                    newpath.toFile().getParentFile().mkdirs();
                    newpath.toFile().createNewFile();
                    try (Writer writer = Files.newBufferedWriter(newpath, StandardCharsets.UTF_8)) {
                        Gson gson = new GsonBuilder().setPrettyPrinting().create();
                        gson.toJson(json.get(), writer);
                    } catch (IOException e) {
                        System.out.println("Failed to write data for " + entityLocation.method_12832());
                        System.out.println(e.getMessage());
                    }
                }
            }
        }
    }

    public static void openNPCScreen(class_243 position) {
        class_310.method_1551().method_1507(new NPCScreen(position));
    }
    /**
     * The static NPCScreen.setNpcData receives npcData.copy(), not npcData itself. It is set
     * before the screen is constructed and opened with method_1507.
     */
    public static void openNPCScreen(class_243 position, int npcID, NPCData npcData) {
        NPCScreen.setNpcData(npcData.copy());
        class_310.method_1551().method_1507(new NPCScreen(position, npcID, false));
    }

    public static void openNPCFinderScreen() {
        class_310.method_1551().method_1507(new NPCFinderScreen());
    }
}
