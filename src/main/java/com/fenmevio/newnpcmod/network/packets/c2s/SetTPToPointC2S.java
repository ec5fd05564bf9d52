/*
 * Saves the sender's current position on the server as their own teleport point for TPToPointC2S,
 * and confirms it with a message.
 */
package com.fenmevio.newnpcmod.network.packets.c2s;

import com.fenmevio.newnpcmod.CommonClass;

import commonnetwork.networking.data.PacketContext;
import commonnetwork.networking.data.Side;

import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public record SetTPToPointC2S() {

    public static final class_2960 LOCATION = new class_2960("newnpcmod","set_tp_to_point_c2s");


    /**
     * The packet has no fields, so neither decode nor encode moves any data.
     */
    public static SetTPToPointC2S decode(class_2540 buf) {
        return new SetTPToPointC2S();
    }

    public static void handle(PacketContext<SetTPToPointC2S> ctx) {
        if(!Side.CLIENT.equals(ctx.side())){
            // Each player keeps one point, so a second request overwrites the first.
            CommonClass.POSITION_POINTS.put(ctx.sender().method_5667(), ctx.sender().method_19538());
            ctx.sender().method_43502(class_2561.method_43471("message.newnpcmod.set_tp_point"), true);
        }
    }

    public void encode(class_2540 buf) {
    }
}
