package com.fenmevio.newnpcmod.network.packets.c2s;

import com.fenmevio.newnpcmod.api.NPCManager;

import commonnetwork.networking.data.PacketContext;
import commonnetwork.networking.data.Side;

import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

public record TPToNPCC2S(int id) {

    public static final class_2960 LOCATION = new class_2960("newnpcmod","tp_to_npc_c2s");

    public static TPToNPCC2S decode(class_2540 buf) {
        return new TPToNPCC2S(buf.readInt());
    }

    public static void handle(PacketContext<TPToNPCC2S> ctx) {
        // An id that is gone (e.g. just deleted) has no entry to teleport to.
        if(!Side.CLIENT.equals(ctx.side()) && NPCManager.mayEdit(ctx.sender()) && NPCManager.EXISTING_NPCS.containsKey(ctx.message().id())){
            class_2338 pos = NPCManager.EXISTING_NPCS.get(ctx.message().id()).pos();
            ctx.sender().method_5859(pos.method_10263(), pos.method_10264(), pos.method_10260());
            // mark the player so the new position is synced to the client
            ctx.sender().field_6037 = true;
        }
    }



    public void encode(class_2540 buf) {
        buf.writeInt(id);
    }
}
