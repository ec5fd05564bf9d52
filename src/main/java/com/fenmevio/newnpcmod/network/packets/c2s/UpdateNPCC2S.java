/*
 * Applies edited NPC data from a client to the NPC with a given id, for a sender who is allowed to
 * edit. The handler searches the sender's world for a matching loaded entity and, if it finds one,
 * updates its data and position. In either case it then passes the id, position and data to
 * NPCManager.updateExisting.
 */
package com.fenmevio.newnpcmod.network.packets.c2s;

import com.google.common.collect.Lists;
import com.fenmevio.newnpcmod.api.NPCData;
import com.fenmevio.newnpcmod.api.NPCManager;
import com.fenmevio.newnpcmod.entity.NPCEntity;

import commonnetwork.networking.data.PacketContext;
import commonnetwork.networking.data.Side;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

public record UpdateNPCC2S(int id, NPCData npcData) {

    public static final class_2960 LOCATION = new class_2960("newnpcmod","update_npc_c2s");


    public static UpdateNPCC2S decode(class_2540 buf) {
        NPCData data = new NPCData();
        data.deserialize(buf.method_10798());
        // The tag is read before the id because encode writes it first. The local variable keeps
        // that read order separate from the record's argument order.
        return new UpdateNPCC2S(buf.readInt(), data);
    }

    public static void handle(PacketContext<UpdateNPCC2S> ctx) {
        if (!Side.CLIENT.equals(ctx.side()) && NPCManager.mayEdit(ctx.sender())) {
            try {
                // Every entity in the world is copied into a list and filtered down to NPC
                // entities with this id. If several match, only the first is updated.
                List<class_1297> list = Lists.newArrayList(((class_3218) ctx.sender().method_37908()).method_27909());
                List<class_1297> filterNPCS = list.stream().filter(it -> it instanceof NPCEntity).toList();
                List<class_1297> filter = filterNPCS.stream().filter(it -> ((NPCEntity) it).getNpcId() == ctx.message().id).toList();
                class_1297 entity = filter.isEmpty() ? null : filter.get(0);
                boolean entityExist = entity != null;
                if (entityExist) {
                    entity.method_5841().method_12778(NPCEntity.NPC_DATA, ctx.message().npcData);
                    // The entity is moved to the data's coordinates, so its position stays in line
                    // with the data that was just set.
                    entity.method_24203(ctx.message().npcData.getxTrans(), ctx.message().npcData.getyTrans(), ctx.message().npcData.getzTrans());
                }

                // Without a loaded entity the entry keeps the data's position and is flagged for update.
                NPCManager.updateExisting(ctx.message().id, entityExist ? entity.method_24515() : class_2338.method_49637(ctx.message().npcData.getxTrans(), ctx.message().npcData.getyTrans(), ctx.message().npcData.getzTrans()), ctx.message().npcData, ctx.sender().method_37908(), entityExist);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void encode(class_2540 buf) {
        buf.method_10794(npcData.serialize());
        buf.writeInt(id);
    }
}
