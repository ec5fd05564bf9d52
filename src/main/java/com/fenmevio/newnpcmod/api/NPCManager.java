/*
 * Holds server-side NPC state in static maps: premade templates keyed by name, placed NPCs keyed
 * by a numeric id, and a position-to-id map. Adding, updating or removing a placed NPC changes
 * EXISTING_NPCS and then resends the whole id-to-data map to every player in that level, while
 * premades are read from the server folder and sent to one player at a time. Placed NPCs are saved
 * to and loaded from a single 'existing.nbt' file in the world folder. Legacy text presets are
 * converted and written as '.nbt' files into the preset folders, so they show up in loadPreMades
 * only if conversion ran before it.
 */
package com.fenmevio.newnpcmod.api;

import com.fenmevio.newnpcmod.entity.NPCEntity;
import com.fenmevio.newnpcmod.network.packets.s2c.SendExistingToPlayerPacketS2C;
import com.fenmevio.newnpcmod.network.packets.s2c.SendPremadesToPlayerPacketS2C;

import commonnetwork.api.Network;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.io.File;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_2512;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

import org.apache.commons.compress.utils.Lists;
import org.apache.commons.io.FileUtils;

public class NPCManager {
    /**
     * Filled both by the reload listener (id paths) and by loadPreMades (file names); the listener
     * clears it but loadPreMades only adds, so a file named like a data id replaces that entry.
     */
    public static Object2ObjectMap<String, NPCData> PREMADE_DATA_STORE = new Object2ObjectOpenHashMap<>();
    public static Int2ObjectMap<ExistingNPCs> EXISTING_NPCS = new Int2ObjectOpenHashMap<>();
    public static Object2ObjectMap<class_2338, Integer> POS_TO_ID = new Object2ObjectOpenHashMap<>();

    private static final class_5218 RESOURCE = new class_5218("new_npc_mod");

    public static void loadPreMades(class_3218 serverLevel, class_3222 player) {
        // The folder is read again on each call, so files added there appear without a resource
        // reload.
        File file = serverLevel.method_8503().method_3831().toPath().resolve("new_npc_mod/presets/premade").toFile();
        if (file.exists() && file.isDirectory()) {
            // The 'legacy' subfolder is listed too; reading a folder as a file throws, which is
            // printed and skipped like any bad file.
            for (File listFile : file.listFiles()) {
                try {
                    NPCData npcData = new NPCData();
                    class_2487 tag = class_2507.method_30613(listFile);
                    npcData.deserialize(tag);
                    // The key is the name up to the first dot: 'guard.v2.nbt' becomes 'guard'.
                    String fileName = listFile.getName().split("\\.")[0];
                    PREMADE_DATA_STORE.put(fileName, npcData);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        // The packet carries the whole store, including entries from the data reload, and goes
        // only to this player.
        Network.getNetworkHandler().sendToClient(new SendPremadesToPlayerPacketS2C(PREMADE_DATA_STORE), player);
    }

    /**
     * The NPC items come from the creative tab, so only a player in creative mode or with operator
     * rights (level 2, as /give needs) may act on NPCs through the packets.
     */
    public static boolean mayEdit(class_1657 player) {
        return player.method_7337() || player.method_5687(2);
    }

    public static void addExisting(int id, class_2338 pos, NPCData data, class_1937 level) {
        // Client-side levels return early, so only the server's maps change and every later send
        // goes to server players.
        if (level.method_8608()) {
            return;
        }
        // A newly added NPC never starts out needing an update.
        EXISTING_NPCS.put(id, new ExistingNPCs(data, pos, false));
        level.method_18456().forEach(NPCManager::sendExistingToPlayer);
    }
    public static void updateExisting(int id, class_2338 pos, NPCData data, class_1937 level,boolean exists) {
        if (level.method_8608()) {
            return;
        }

        // requiresUpdate is the inverse of exists: passing exists false marks the entry as needing
        // an update.
        EXISTING_NPCS.put(id, new ExistingNPCs(data, pos, !exists));
        level.method_18456().forEach(NPCManager::sendExistingToPlayer);
    }

    public static void removeExisting(int id, class_1937 level, boolean exists) {
        if (level.method_8608()) {
            return;
        }
        EXISTING_NPCS.remove(id);
        level.method_18456().forEach(NPCManager::sendExistingToPlayer);
        // With exists true, every NPCEntity in this level carrying the same id is discarded; the
        // level's entities are copied into a list before any of them is discarded.
        if(exists) {
            // The cast relies on the client-side check above having returned.
            class_3218 serverLevel = (class_3218) level;
            List<class_1297> entities = Lists.newArrayList(serverLevel.method_27909().iterator());
            entities.stream().filter(entity -> entity instanceof NPCEntity).forEach(entity -> {
                NPCEntity npc = (NPCEntity) entity;
                if(npc.getNpcId() == id) {
                    entity.method_31472();
                }
            });
        }

    }

    public static void sendExistingToPlayer(class_1657 player) {
        if (player.method_37908().method_8608()) {
            return;
        }
        // Only the NPCData goes to the client; positions and the update flag stay on the server.
        Int2ObjectMap<NPCData> data = new Int2ObjectOpenHashMap<>();
        EXISTING_NPCS.forEach((id, npcData) -> {
            data.put(id, npcData.data());
        });
        Network.getNetworkHandler().sendToClient(new SendExistingToPlayerPacketS2C(data), (class_3222) player);
    }

    public static void saveExistingToDisk(MinecraftServer server) {
        // The file lives in the world's 'new_npc_mod' folder, created when missing, and each save
        // writes the whole map again.
        File file = server.method_27050(RESOURCE).resolve("existing.nbt").toFile();
        file.getParentFile().mkdirs();
        class_2487 existing = new class_2487();
        EXISTING_NPCS.forEach((id, npcData) -> {
            class_2487 tag = new class_2487();
            tag.method_10566("data", npcData.data().serialize());
            tag.method_10569("posX", npcData.pos().method_10263());
            tag.method_10569("posY", npcData.pos().method_10264());
            tag.method_10569("posZ", npcData.pos().method_10260());
            tag.method_10556("requiresUpdate", npcData.requiresUpdate());
            // Each entry is keyed by its id as text, e.g. id 7 under key '7', which
            // loadExistingFromDisk turns back into an int with Integer.parseInt.
            existing.method_10566(id + "", tag);
        });
        try {
            class_2507.method_30614(existing, file);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void loadExistingFromDisk(MinecraftServer server) {
        File file = server.method_27050(new class_5218("new_npc_mod")).resolve("existing.nbt").toFile();
        // Entries are put into the current map without clearing it first, so ids already in memory
        // but absent from the file remain.
        if (file.exists()) {
            try {
                class_2487 existing = class_2507.method_30613(file);
                for (String key : existing.method_10541()) {
                    // A bad entry is printed and skipped, and the rest of the file still loads.
                    try {
                        class_2487 tag = existing.method_10562(key);
                        NPCData data = new NPCData();
                        data.deserialize(tag.method_10562("data"));
                        class_2338 pos = new class_2338(tag.method_10550("posX"), tag.method_10550("posY"), tag.method_10550("posZ"));
                        boolean requiresUpdate = tag.method_10577("requiresUpdate");
                        EXISTING_NPCS.put(Integer.parseInt(key), new ExistingNPCs(data, pos, requiresUpdate));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }catch (Exception e){
                // A file that cannot be read at all is printed and leaves EXISTING_NPCS unchanged.
                e.printStackTrace();
            }
        }
    }

    public static Integer getNextId() {
        // Returns the smallest id not in use: with 0, 1 and 3 taken it returns 2, so ids freed by
        // removeExisting are handed out again.
        for (int i = 0; i < Integer.MAX_VALUE; i++) {
            if (!EXISTING_NPCS.containsKey(i)) {
                return i;
            }
        }
        return Integer.MAX_VALUE;
    }

    public static void loadLegacy(MinecraftServer server) {
        File file = server.method_3831().toPath().resolve("new_npc_mod/presets/premade/legacy").toFile();
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            for (File listFile : file.listFiles()) {
                try {
                    String fileName = listFile.getName().split("\\.")[0];
                    // Legacy files hold NBT in text form, so the file is read as a string and
                    // parsed before conversion.
                    String data = FileUtils.readFileToString(listFile);
                    class_2487 nbtData = class_2512.method_32260(data);
                    NPCData npcData = NPCData.convertLegacy(nbtData, server);
                    // No mkdirs is needed here, since the premade folder is the parent of the
                    // legacy folder just found; a file of the same name is written over.
                    File newFile = server.method_3831().toPath().resolve("new_npc_mod/presets/premade/" + fileName + ".nbt").toFile();
                    class_2507.method_30614(npcData.serialize(), newFile);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }
    public static void loadLegacyPersonal(MinecraftServer server) {
        // Only clone folders named 0 to 9 are read, and each folder's number carries over to
        // 'presets/personal/<number>'.
        for(int i = 0; i < 10; i++) {
            File cloneFolder = server.method_3831().toPath().resolve("customnpcs/clones/"+i).toFile();
            if (cloneFolder.exists() && cloneFolder.isDirectory()){
                for (File listFile : cloneFolder.listFiles()) {
                    try {
                        String fileName = listFile.getName().split("\\.")[0];
                        String data = FileUtils.readFileToString(listFile);
                        class_2487 nbtData = class_2512.method_32260(data);
                        NPCData npcData = NPCData.convertLegacy(nbtData, server);
                        File newFile = server.method_3831().toPath().resolve("new_npc_mod/presets/personal/"+i+"/" + fileName + ".nbt").toFile();
                        newFile.getParentFile().mkdirs();
                        class_2507.method_30614(npcData.serialize(), newFile);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * One placed NPC: its data, its position, and whether it still needs an update.
     */
    public record ExistingNPCs(NPCData data, class_2338 pos, boolean requiresUpdate) {
    }
}
