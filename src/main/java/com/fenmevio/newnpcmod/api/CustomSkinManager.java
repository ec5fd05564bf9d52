/*
 * Caches textures built from raw image bytes, keyed by those bytes, in separate maps for player
 * skins, per-entity-type skins and three kinds of capes. Each getOrCreate method looks the bytes
 * up, refuses data already known to be invalid or data that fails a check, and otherwise builds a
 * CustomSkinTexture, registers it with the client under its location and stores it. For skins,
 * entity skins and capes, each new entry also rewrites that map's NBT cache file in the game
 * directory. The load methods read those files back by sending each stored byte array through the
 * same getOrCreate path, so the stored key names become texture names again.
 */
package com.fenmevio.newnpcmod.api;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.mojang.logging.LogUtils;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1299;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public class CustomSkinManager {
    private final static Logger LOGGER = LogUtils.getLogger();
    /**
     * Holds bytes that once failed validation or the size limit. The set is shared by every kind
     * of texture, so data rejected as a skin is also refused as a cape without being parsed again.
     */
    private final static Set<ByteBuffer> INVALID_TEXTURES = new HashSet<>();
    /**
     * Keys are ByteBuffers, whose equals and hashCode compare the remaining bytes, so two buffers
     * with the same content find the same entry. A key's position must not move while it is
     * stored.
     */
    private final static java.util.Map<ByteBuffer, CustomSkinTexture> SKINS = new HashMap<>();
    private static final Map<ByteBuffer, CustomSkinTexture> CAPES = new HashMap<>();
    private static final Map<ByteBuffer, CustomSkinTexture> LUNAR_CAPES = new HashMap<>();
    private static final Map<ByteBuffer, CustomSkinTexture> MINECRAFT_CAPES = new HashMap<>();

    /**
     * Each entity type can hold several skins. The pairs keep the raw bytes next to the texture,
     * so lookups by bytes scan the pairs instead of hashing.
     */
    private static final Multimap<class_1299<?>, Pair<ByteBuffer, CustomSkinTexture>> ENTITY_SKINS = HashMultimap.create();

    /**
     * Returns the live map rather than a copy, so changes made by callers affect the cache itself.
     */
    public static Map<ByteBuffer, CustomSkinTexture>  getAllSkins() {
        return SKINS;
    }
    public static Map<ByteBuffer, CustomSkinTexture> getAllCapes(){
        return CAPES;
    }

    public static Map<ByteBuffer, CustomSkinTexture> getAllLunarCapes(){
        return LUNAR_CAPES;
    }
    /**
     * Unlike the map getters, this returns an unmodifiable snapshot of the values.
     */
    public static List<CustomSkinTexture> getAllLunarCapeFiles(){
        return List.copyOf(LUNAR_CAPES.values());
    }

    public static Map<ByteBuffer, CustomSkinTexture> getAllMinecraftCapes(){
        return MINECRAFT_CAPES;
    }

    /**
     * Checks player skins first, then scans every entity type's pairs. Bytes known to neither give
     * the generated missing-texture location, so the result is never null.
     */
    public static class_2960 getSkinLocation(ByteBuffer dataRef) {
        if (SKINS.containsKey(dataRef)) {
            return SKINS.get(dataRef).getLocation();
        }
        if (ENTITY_SKINS.values().stream().anyMatch(pair -> pair.getLeft().equals(dataRef))) {
            return ENTITY_SKINS.values().stream().filter(pair -> pair.getLeft().equals(dataRef)).findFirst().map(Pair::getRight).get().getLocation();
        }
        return new class_2960("newnpcmod", "textures/generated/missing.png");
    }

    /**
     * The order CAPES, LUNAR_CAPES, MINECRAFT_CAPES decides which location is returned when the
     * same bytes sit in more than one map.
     */
    public static class_2960 getCapeLocation(ByteBuffer dataRef) {
        if (CAPES.containsKey(dataRef)) {
            return CAPES.get(dataRef).getLocation();
        }
        if (LUNAR_CAPES.containsKey(dataRef)) {
            return LUNAR_CAPES.get(dataRef).getLocation();
        }
        if (MINECRAFT_CAPES.containsKey(dataRef)) {
            return MINECRAFT_CAPES.get(dataRef).getLocation();
        }
        return new class_2960("newnpcmod", "textures/generated/missing.png");
    }

    /**
     * An entity type with no skins gives an empty list, because the multimap returns an empty
     * collection for unknown keys.
     */
    public static List<ByteBuffer> getAllSkinsForEntity(class_1299<?> entityType) {
        return List.copyOf(ENTITY_SKINS.get(entityType).stream().map(Pair::getLeft).toList());
    }
    public static int getLunarCount(){
        return LUNAR_CAPES.size();
    }

    /**
     * Looks in SKINS and then in every entity skin, so bytes first seen as an entity skin are
     * reused rather than registered a second time. Returns null for bytes that are invalid now or
     * were found invalid before.
     */
    @Nullable
    public static CustomSkinTexture getOrCreateSkinTexture(String name, ByteBuffer data) {
        CustomSkinTexture output = SKINS.get(data);

        if (output == null) {
            output = ENTITY_SKINS.values().stream().filter(pair -> pair.getLeft().equals(data)).findFirst().map(Pair::getRight).orElse(null);
        }

        if (output == null) {
            // Skipping data already known to be bad avoids parsing it again and logging the
            // warning again on each repeat call.
            if (INVALID_TEXTURES.contains(data)) {
                return null;
            }
            if (!PlayerSkinImageUtil.isValidNativeImage(data)) {
                INVALID_TEXTURES.add(data);
                LOGGER.warn("Tried to parse invalid skin texture data during npc rendering.");
                return null;
            }
            // The map is keyed by the data argument rather than by the buffer the legacy fixes
            // return. Loading from the file therefore sends the stored bytes through the fixes
            // again.
            output = CustomSkinTexture.create(name.toLowerCase(), PlayerSkinImageUtil.applyLegacySkinFixes(data));
            // Registers the texture with the client's texture manager under its own location,
            // which is the location getSkinLocation hands out.
            class_310.method_1551().method_1531().method_4616(output.getLocation(), output);
            SKINS.put(data, output);

            // A failed write is only printed; the texture is still cached and returned, and the
            // next new skin rewrites the whole file.
            try {
                saveSkinsToNBTFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return output;
    }

    /**
     * Searches only this entity type's pairs, so the same bytes under another type create a
     * separate texture. Unlike player skins, no legacy fixes are applied here.
     */
    @Nullable
    public static CustomSkinTexture getOrCreateEntitySkinTexture(class_1299 entityType, String name, ByteBuffer data) {
        CustomSkinTexture output = ENTITY_SKINS.get(entityType).stream().filter(pair -> pair.getLeft().equals(data)).findFirst().map(Pair::getRight).orElse(null);

        if (output == null) {
            if (INVALID_TEXTURES.contains(data)) {
                return null;
            }
            if (!PlayerSkinImageUtil.isValidNativeImage(data)) {
                INVALID_TEXTURES.add(data);
                LOGGER.warn("Tried to parse invalid skin texture data during npc rendering.");
                return null;
            }
            output = CustomSkinTexture.create(name.toLowerCase(), data);
            class_310.method_1551().method_1531().method_4616(output.getLocation(), output);
            ENTITY_SKINS.put(entityType, Pair.of(data, output));

            try {
                // Rewrites the entity cache file for all entity types, not only this one.
                saveEntitySkinsToNBTFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return output;
    }

    /**
     * Bytes already held in LUNAR_CAPES or MINECRAFT_CAPES are returned from there, so that data
     * is not added to CAPES.
     */
    @Nullable
    public static CustomSkinTexture getOrCreateCapeTexture(String name, ByteBuffer data) {


        if(LUNAR_CAPES.containsKey(data)){
            return LUNAR_CAPES.get(data);
        }
        if(MINECRAFT_CAPES.containsKey(data)){
            return MINECRAFT_CAPES.get(data);
        }
        CustomSkinTexture output = CAPES.get(data);

        if (output == null) {
            if (INVALID_TEXTURES.contains(data)) {
                return null;
            }
            if (!PlayerSkinImageUtil.isValidNativeImage(data)) {
                INVALID_TEXTURES.add(data);
                LOGGER.warn("Tried to parse invalid skin texture data during npc rendering.");
                return null;
            }

            output = CustomSkinTexture.create(name.toLowerCase(), data);
            class_310.method_1551().method_1531().method_4616(output.getLocation(), output);
            CAPES.put(data, output);

            try {
                saveCapesToNBTFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return output;
    }
    /**
     * Follows the same flow as the other creators and returns null for invalid data. Nothing
     * writes MINECRAFT_CAPES to disk, so these entries exist only in memory.
     */
    public static CustomSkinTexture getOrCreateMinecraftCapeTexture(String name, ByteBuffer data) {


        CustomSkinTexture output = MINECRAFT_CAPES.get(data);


        if (output == null) {
            if (INVALID_TEXTURES.contains(data)) {
                return null;
            }
            if (!PlayerSkinImageUtil.isValidNativeImage(data)) {
                INVALID_TEXTURES.add(data);
                LOGGER.warn("Tried to parse invalid skin texture data during npc rendering.");
                return null;
            }
            output = CustomSkinTexture.create(name.toLowerCase(), data);
            class_310.method_1551().method_1531().method_4616(output.getLocation(), output);
            MINECRAFT_CAPES.put(data, output);

        }

        return output;
    }
    /**
     * No image check runs here and no warning is logged. The size limit is measured on the
     * buffer's capacity, not on its remaining bytes.
     */
    public static CustomSkinTexture getOrCreateLunarCapeTexture(String name, ByteBuffer data) {


        CustomSkinTexture output = LUNAR_CAPES.get(data);


        if (output == null) {
            if (INVALID_TEXTURES.contains(data)) {
                return null;
            }
            // oversized cape data is rejected without parsing
            if(data.capacity() > 30000){
                INVALID_TEXTURES.add(data);
                return null;
            }

            // Every "lunar_" substring is removed, so the name "lunar_abc" gives the location
            // textures/generated/abc.
            String newName = name.replace("lunar_","");
            output = CustomSkinTexture.createLunarCapeTexture(newName, data);
            class_310.method_1551().method_1531().method_4616(output.getLocation(), output);
            LUNAR_CAPES.put(data, output);

        }

        return output;
    }

    /**
     * Stores each cape under its location string with the "newnpcmod:textures/generated/" prefix
     * removed, which gives back the name used to create it. For example,
     * newnpcmod:textures/generated/abc is stored under the key abc. Unlike the other save methods,
     * a write failure is rethrown unchecked.
     */
    public static void createLunarNBTCache(){
        class_2487 tag = new class_2487();

        for (Map.Entry<ByteBuffer, CustomSkinTexture> entry : LUNAR_CAPES.entrySet()) {
            // array() reads the whole backing array, which matches the buffer for keys made with
            // ByteBuffer.wrap.
            tag.method_10570(entry.getValue().getLocation().toString().replace("newnpcmod:textures/generated/",""),entry.getKey().array());
        }
        File texturesFile = class_310.method_1551().field_1697.toPath().resolve("new_npc_mod/cache/lunar_cache.nbt").toFile();
        texturesFile.getParentFile().mkdirs();
        try {
            // createNewFile does nothing if the file already exists; the write below overwrites
            // the file's contents in either case.
            texturesFile.createNewFile();
            class_2507.method_30614(tag,texturesFile);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
    public static void loadLunarNBTCache(){
        File texturesFile = class_310.method_1551().field_1697.toPath().resolve("new_npc_mod/cache/lunar_cache.nbt").toFile();
        if (texturesFile.exists()) {
            try {
                class_2487 tag = class_2507.method_30613(texturesFile);
                for (String key : tag.method_10541()) {
                    ByteBuffer buffer = ByteBuffer.wrap(tag.method_10547(key));
                    // getOrCreateLunarCapeTexture already stores the entry, so this put writes the
                    // same key again. Any read or decode error ends the loop silently, and the
                    // entries loaded so far are kept.
                    LUNAR_CAPES.put(buffer,getOrCreateLunarCapeTexture(key,buffer));
                }
            } catch (Exception ignore) {

            }
        }
    }

    /**
     * Writes every player skin keyed by the text after the last slash of its location. For
     * example, newnpcmod:textures/generated/steve is stored under steve. Since NBT keys are
     * unique, two skins that share that text leave only one entry in the file.
     */
    public static void saveSkinsToNBTFile() throws IOException {
        class_2487 tag = new class_2487();

        // loop through the skin textures, and serialize them into the NBT tag
        for (Map.Entry<ByteBuffer, CustomSkinTexture> entry : SKINS.entrySet()) {
            tag.method_10570(entry.getValue().getLocation().toString().substring(entry.getValue().getLocation().toString().lastIndexOf("/") + 1), entry.getKey().array());
        }

        // save the NBT tag to a file in the Minecraft game directory
        File texturesFile = class_310.method_1551().field_1697.toPath().resolve("new_npc_mod/cache/skins.nbt").toFile();
        texturesFile.getParentFile().mkdirs();
        texturesFile.createNewFile();
        class_2507.method_30614(tag, texturesFile);
    }

    public static void saveCapesToNBTFile() throws IOException {
        class_2487 tag = new class_2487();

        for (Map.Entry<ByteBuffer, CustomSkinTexture> entry : CAPES.entrySet()) {
            // Uses the location's path instead of its full string; the text after the last slash
            // is the same either way.
            tag.method_10570(entry.getValue().getLocation().method_12832().substring(entry.getValue().getLocation().method_12832().lastIndexOf("/") + 1), entry.getKey().array());
        }

        // save the NBT tag to a file in the Minecraft game directory
        File texturesFile = class_310.method_1551().field_1697.toPath().resolve("new_npc_mod/cache/capes.nbt").toFile();
        texturesFile.getParentFile().mkdirs();
        texturesFile.createNewFile();
        class_2507.method_30614(tag, texturesFile);
    }

    /**
     * Nests one compound for each entity type, named by the type's registry id string. Each
     * compound holds that type's skins, keyed the same way as in saveSkinsToNBTFile.
     */
    public static void saveEntitySkinsToNBTFile() throws IOException {
        class_2487 tag = new class_2487();

        // loop through the entity skin textures, and serialize them into the NBT tag
        ENTITY_SKINS.keySet().forEach(entityType -> {
            class_2487 entityTag = new class_2487();
            ENTITY_SKINS.get(entityType).forEach(pair -> entityTag.method_10570(pair.getRight().getLocation().method_12832().substring(pair.getRight().getLocation().method_12832().lastIndexOf("/") + 1), pair.getLeft().array()));
            tag.method_10566(class_1299.method_5890(entityType).toString(), entityTag);
        });

        // save the NBT tag to a file in the Minecraft game directory
        File texturesFile = class_310.method_1551().field_1697.toPath().resolve("new_npc_mod/cache/entity_skins.nbt").toFile();
        texturesFile.getParentFile().mkdirs();
        texturesFile.createNewFile();
        class_2507.method_30614(tag, texturesFile);
    }

    /**
     * The bytes are not cached yet, so each entry is validated, registered and triggers a full
     * rewrite of skins.nbt while loading. An error is printed and stops the remaining entries.
     */
    public static void loadSkinsFromNBT() {
        File texturesFile = class_310.method_1551().field_1697.toPath().resolve("new_npc_mod/cache/skins.nbt").toFile();
        if (texturesFile.exists()) {
            try{
                class_2487 tag = class_2507.method_30613(texturesFile);
                // loop through each key in the tag
                for (String key : tag.method_10541()) {
                    ByteBuffer buffer = ByteBuffer.wrap(tag.method_10547(key));
                    SKINS.put(buffer, getOrCreateSkinTexture(key, buffer));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirrors loadSkinsFromNBT for CAPES, except that errors are dropped silently. Bytes already
     * in a lunar or Minecraft cape map resolve to that map's texture.
     */
    public static void loadCapesFromNBT() {
        File texturesFile = class_310.method_1551().field_1697.toPath().resolve("new_npc_mod/cache/capes.nbt").toFile();
        if (texturesFile.exists()) {
            try {
            class_2487 tag = class_2507.method_30613(texturesFile);

            // loop through each key in the tag
            for (String key : tag.method_10541()) {
                ByteBuffer buffer = ByteBuffer.wrap(tag.method_10547(key));
                CAPES.put(buffer,getOrCreateCapeTexture(key,buffer));
            }
            } catch (Exception ignore) {

            }
        }
    }

    public static void loadEntitySkinsFromNBT() {
        File texturesFile = class_310.method_1551().field_1697.toPath().resolve("new_npc_mod/cache/entity_skins.nbt").toFile();
        if (texturesFile.exists()) {
            try{
                class_2487 tag = class_2507.method_30613(texturesFile);
                // loop through each key in the tag
                for (String key : tag.method_10541()) {
                    // Ids that no longer resolve to an entity type are skipped together with their
                    // nested skins, so a later save leaves them out of the file.
                    class_1299<?> entityType = class_1299.method_5898(key).orElse(null);
                    if (entityType == null) {
                        continue;
                    }
                    class_2487 entityTag = tag.method_10562(key);
                    for (String entityKey : entityTag.method_10541()) {
                        ByteBuffer buffer = ByteBuffer.wrap(entityTag.method_10547(entityKey));
                        ENTITY_SKINS.put(entityType, Pair.of(buffer, getOrCreateEntitySkinTexture(entityType, entityKey, buffer)));
                    }
                }
            }catch(Exception ignore){

            }
        }
    }
    /**
     * Inserts the code from getCode into a fixed remote gallery address. A null code is
     * concatenated as the text "null".
     */
    public static String getNeedsCoolerShoesLink(String cosmeticId) {
        return "https://minecraftcapes.net/api/gallery/banner-capes/lmc/"+getCode(cosmeticId)+"/000000/000000/scale";
    }

    /**
     * Returns the text after the last "?=", so "id?=abc" gives "abc". Without "?=", the start
     * index is -1 + 2 = 1, so only the first character is dropped. A null input throws inside the
     * try and gives null. Every input is also printed to standard output.
     */
    public static String getCode(String uri){
        System.out.println("URL: "+uri);
        try {
            return uri.substring(uri.lastIndexOf("?=") + 2);
        }catch(Exception ignore){
            return null;
        }


    }
}
