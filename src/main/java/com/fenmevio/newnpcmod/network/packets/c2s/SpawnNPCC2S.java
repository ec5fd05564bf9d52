/*
 * Spawns a new NPC on the server from data sent by a client, for a sender who is allowed to edit.
 * The handler creates the entity in the sender's world, gives it the next NPC id and the data, and
 * places it. It then adds the entity to the world and records it with NPCManager.addExisting.
 */
package com.fenmevio.newnpcmod.network.packets.c2s;

import com.fenmevio.newnpcmod.api.NPCData;
import com.fenmevio.newnpcmod.api.NPCManager;
import com.fenmevio.newnpcmod.entity.NPCEntity;
import com.fenmevio.newnpcmod.init.EntityInit;

import commonnetwork.networking.data.PacketContext;
import commonnetwork.networking.data.Side;

import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

public record SpawnNPCC2S(class_243 pos, NPCData npcData) {

    public static final class_2960 LOCATION = new class_2960("newnpcmod","spawn_npc_c2s");


    public static SpawnNPCC2S decode(class_2540 buf) {
        NPCData data = new NPCData();
        data.deserialize(buf.method_10798());
        // Reads in the same order that encode writes: the data's tag first, then x, y and z.
        return new SpawnNPCC2S(new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble()), data);
    }

    public static void handle(PacketContext<SpawnNPCC2S> ctx) {
        if(!Side.CLIENT.equals(ctx.side()) && NPCManager.mayEdit(ctx.sender())){
            try {
                NPCEntity entity = EntityInit.NPC.get().method_5883(ctx.sender().method_37908());
                // addExisting reads the id back through entity.getNpcId(), so the id has to be set
                // before that call.
                entity.method_5841().method_12778(NPCEntity.NPC_ID, NPCManager.getNextId());
                entity.method_5841().method_12778(NPCEntity.NPC_DATA, ctx.message().npcData);
                // The position comes from the data's stored coordinates, not from the pos field.
                entity.method_5814(ctx.message().npcData.getxTrans(), ctx.message().npcData.getyTrans(), ctx.message().npcData.getzTrans());
                ctx.sender().method_37908().method_8649(entity);
                NPCManager.addExisting(entity.getNpcId(), entity.method_24515(), ctx.message().npcData, ctx.sender().method_37908());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void encode(class_2540 buf) {
        buf.method_10794(npcData.serialize());
        buf.writeDouble(pos.field_1352);
        buf.writeDouble(pos.field_1351);
        buf.writeDouble(pos.field_1350);
    }
}
