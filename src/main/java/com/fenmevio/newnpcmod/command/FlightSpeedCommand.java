/*
 * Registers a flightspeed command that only sources passing method_9259(2) can run. It takes one
 * double, scales it by 0.05, applies it to the executing player, and then calls method_7355 on
 * that player.
 */
package com.fenmevio.newnpcmod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.minecraft.class_2168;
import net.minecraft.class_2170;

public class FlightSpeedCommand {
    public static void register(CommandDispatcher<class_2168> pDispatcher){
        pDispatcher.register(class_2170.method_9247("flightspeed")
                .requires(source->source.method_9259(2)).then(class_2170.method_9244("number", DoubleArgumentType.doubleArg()).executes(ctx->{
                    double speed = DoubleArgumentType.getDouble(ctx,"number");
                    // The cast applies to speed before the multiply. An argument of 2 gives 2 *
                    // 0.05 = 0.1.
                    ctx.getSource().method_9207().method_31549().method_7248((float) speed*0.05f);
                    ctx.getSource().method_9207().method_7355();
                    return 1;
                })));
    }
}
