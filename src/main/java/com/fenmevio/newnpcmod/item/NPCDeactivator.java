/*
 * An item that switches NPC activation through NPCManager. Using it in the air when
 * level.field_9236 is false marks every NPC in NPCManager.EXISTING_NPCS as activated. It then
 * replaces that map with a rebuilt one and sends it to each player in the level. Hitting an NPC
 * sets that NPC's activated flag to false and records the change with updateExisting.
 */
package com.fenmevio.newnpcmod.item;

import com.google.common.collect.Lists;
import com.fenmevio.newnpcmod.api.NPCData;
import com.fenmevio.newnpcmod.api.NPCManager;
import com.fenmevio.newnpcmod.entity.NPCEntity;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

public class NPCDeactivator extends class_1792
{


    public NPCDeactivator(class_1792.class_1793 properties)
    {
        super(properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand)
    {
        if(!level.field_9236)
        {
            Int2ObjectMap<NPCManager.ExistingNPCs> newMap = new Int2ObjectOpenHashMap<>();
            // For each stored id, the code searches the entities from method_27909 for an
            // NPCEntity with that id, so the cost grows with ids times entities. entity stays null
            // when none matches.
            for(int id : NPCManager.EXISTING_NPCS.keySet())
            {
                NPCEntity entity = (NPCEntity) Lists.newArrayList(((class_3218) level).method_27909().iterator()).stream().filter(e->e instanceof NPCEntity npcEntity && npcEntity.getNpcId() == id).findFirst().orElse(null);
                NPCData data = NPCManager.EXISTING_NPCS.get(id).data();
                class_2338 pos = NPCManager.EXISTING_NPCS.get(id).pos();
                // Stored data can be null. In that case only a found entity is changed.
                if(data != null)
                {
                    data.setActivated(true);
                }
                if(entity != null)
                {
                    entity.getNpcData().setActivated(true);
                }
                // The third value is true exactly when no matching entity was found. data and pos
                // come from the old entry.
                newMap.put(id, new NPCManager.ExistingNPCs(data, pos, entity == null));
            }
            // The rebuilt map replaces the old one instead of being changed in place, and then
            // goes to each player in level.method_18456.
            NPCManager.EXISTING_NPCS = newMap;
            level.method_18456().forEach(NPCManager::sendExistingToPlayer);
        }
        return super.method_7836(level, player, hand);
    }

    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 player, class_1309 target, class_1268 hand)
    {
        // There is no field_9236 check, so this runs on both sides and returns field_5812 for any
        // NPC.
        if(target instanceof NPCEntity npc)
        {
            npc.getNpcData().setActivated(false);
            NPCManager.updateExisting(npc.getNpcId(), npc.method_24515(), npc.getNpcData(), player.method_37908(), true);
            return class_1269.field_5812;
        }
        return super.method_7847(stack, player, target, hand);
    }


}
