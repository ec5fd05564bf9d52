/*
 * Loads NPC definitions from '.nbt' files in the 'npc_data' resource folder on each resource
 * reload and turns them into entries of NPCManager's shared premade store. The prepare step
 * gathers parsed compound tags keyed by id, and the apply step then clears the store and
 * deserializes each tag into an NPCData. The static output map is reused across reloads, so the
 * map handed to apply is the same object that prepare just cleared and refilled.
 */
package com.fenmevio.newnpcmod.api;

import com.google.gson.JsonParseException;
import com.fenmevio.newnpcmod.Constants;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_3695;
import net.minecraft.class_4080;
import net.minecraft.class_7654;

public class NPCDataReloadListener extends class_4080<Map<class_2960, class_2487>> {

    private static final Map<class_2960, class_2487> output = new HashMap<>();

    public NPCDataReloadListener() {
    }

    @Override
    protected Map<class_2960, class_2487> method_18789(class_3300 resourceManager, class_3695 profilerFiller) {
        // Only files are read and parsed here. Building NPCData and filling the shared store waits
        // for the apply step below. Each reload starts empty, so removed files leave the map.
        output.clear();
        scanDirectory(resourceManager, "npc_data", output);
        return output;
    }


    @Override
    protected void method_18788(Map<class_2960, class_2487> resourceLocationCompoundTagMap, class_3300 resourceManager, class_3695 profilerFiller) {
        // Entries of earlier reloads leave the store; the premade folder is read again when a
        // player joins.
        NPCManager.PREMADE_DATA_STORE.clear();
        resourceLocationCompoundTagMap.forEach((resourceLocation, compoundTag) -> {
            NPCData data = new NPCData();
            data.deserialize(compoundTag);
            // Only the id's path is kept as the key, so 'a:guard' and 'b:guard' both become
            // 'guard' and the later one in iteration order wins.
            NPCManager.PREMADE_DATA_STORE.put(resourceLocation.method_12832(), data);
        });
    }

    public static void scanDirectory(class_3300 resourceManager, String name, Map<class_2960, class_2487> output) {
        // Lists resources under the given folder that end in '.nbt' and maps each to an id without
        // folder or suffix, so with name 'npc_data' the file 'mymod:npc_data/guard.nbt' gets id
        // 'mymod:guard'.
        class_7654 fileToIdConverter = new class_7654(name, ".nbt");
        Map<class_2960, class_3298> resources = fileToIdConverter.method_45113(resourceManager);
        for (Map.Entry<class_2960, class_3298> entry : resources.entrySet()) {
            class_2960 resourcelocation = entry.getKey();
            class_2960 id = fileToIdConverter.method_45115(resourcelocation);

            try {
                class_3298 resource = entry.getValue();
                class_2487 compoundtag = class_2507.method_10629(resource.method_14482());
                output.put(id, compoundtag);
            } catch (IllegalArgumentException | IOException | JsonParseException exception) {
                Constants.LOG.error("Couldn't parse data file {} from {}", id, resourcelocation, exception);
            }
        }
    }

}
