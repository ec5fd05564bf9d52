/*
 * Teleports the sender to the point saved by SetTPToPointC2S. A player with no saved point stays
 * where they are.
 */
package com.fenmevio.newnpcmod.network.packets.c2s;

import com.fenmevio.newnpcmod.CommonClass;

import commonnetwork.networking.data.PacketContext;
import commonnetwork.networking.data.Side;

import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

public record TPToPointC2S() {

    public static final class_2960 LOCATION = new class_2960("newnpcmod","tp_to_point_c2s");


    public static TPToPointC2S decode(class_2540 buf) {
        // The packet carries no data: decode returns a fresh empty record and encode writes
        // nothing.
        return new TPToPointC2S();
    }

    public static void handle(PacketContext<TPToPointC2S> ctx) {
        if(!Side.CLIENT.equals(ctx.side())) {
            if (CommonClass.POSITION_POINTS.containsKey(ctx.sender().method_5667())) {
                class_243 pos = CommonClass.POSITION_POINTS.get(ctx.sender().method_5667());
                // The stored coordinates are used unchanged, so the player returns to the exact
                // recorded spot, fractions included.
                ctx.sender().method_5859(pos.field_1352, pos.method_10214(), pos.method_10215());
                // mark the player so the new position is synced to the client
                ctx.sender().field_6037 = true;
            }
        }
    }

    public void encode(class_2540 buf) {
    }
}
