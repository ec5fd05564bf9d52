/*
 * Sends a slot key and a name from client to server, where the name is stored under that key in
 * the data of the stack in the sender's main hand.
 */
package com.fenmevio.newnpcmod.network.packets.c2s;

import com.fenmevio.newnpcmod.api.NPCManager;

import commonnetwork.networking.data.PacketContext;
import commonnetwork.networking.data.Side;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

public record SetSlotOnStackC2S(String slot, String name) {

    public static final class_2960 LOCATION = new class_2960("newnpcmod","set_slot_on_stack_c2s");


    public static SetSlotOnStackC2S decode(class_2540 buf) {
        // Both strings are read in the order encode writes them, slot first. Swapping either side
        // would store the name under the wrong key.
        return new SetSlotOnStackC2S(buf.method_19772(), buf.method_19772());
    }

    public static void handle(PacketContext<SetSlotOnStackC2S> ctx) {
        if(!Side.CLIENT.equals(ctx.side()) && NPCManager.mayEdit(ctx.sender())){
            ctx.sender().method_6047().method_7948().method_10582(ctx.message().slot(), ctx.message().name());
        }
    }

    public void encode(class_2540 buf) {
        buf.method_10814(slot);
        buf.method_10814(name);
    }
}
