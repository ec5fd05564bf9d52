/*
 * Carries an NPC id from client to server, where NPCManager removes that NPC for a sender who is
 * allowed to edit.
 */
package com.fenmevio.newnpcmod.network.packets.c2s;

import com.fenmevio.newnpcmod.api.NPCManager;

import commonnetwork.networking.data.PacketContext;
import commonnetwork.networking.data.Side;

import net.minecraft.class_1297;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

public record DeleteNPCC2S(int id) {

    public static final class_2960 LOCATION = new class_2960("newnpcmod","delete_npc_c2s");

    public static DeleteNPCC2S decode(class_2540 buf) {
        return new DeleteNPCC2S(buf.readInt());
    }

    public static void handle(PacketContext<DeleteNPCC2S> ctx) {
        // Ignored on the client side and for senders that mayEdit rejects. Any exception during
        // removal is printed and swallowed.
        if(!Side.CLIENT.equals(ctx.side()) && NPCManager.mayEdit(ctx.sender())){
            try {
                // The id is looked up in the sender's world, and removeExisting is told only
                // whether that lookup found an entity.
                class_1297 entity = ctx.sender().method_37908().method_8469(ctx.message().id);
                boolean entityExist = entity != null;
                NPCManager.removeExisting(ctx.message().id, ctx.sender().method_37908(), entityExist);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void encode(class_2540 buf) {
        buf.writeInt(id);
    }
}
