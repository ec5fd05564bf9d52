package com.fenmevio.newnpcmod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

public class FlightSpeedCommand {
    public static void register(CommandDispatcher<CommandSourceStack> pDispatcher){
        pDispatcher.register(Commands.m_82127_("flightspeed")
                .requires(source->source.m_6761_(2)).then(Commands.m_82129_("number", DoubleArgumentType.doubleArg()).executes(ctx->{
                    // Any double is accepted, including zero and negatives.
                    double speed = DoubleArgumentType.getDouble(ctx,"number");
                    // Input is scaled by 0.05, so 1 gives 0.05 and 2 gives 0.1.
                    ctx.getSource().m_81375_().m_150110_().m_35943_((float) speed*0.05f);
                    ctx.getSource().m_81375_().m_6885_();
                    // One successful execution.
                    return 1;
                })));
    }
}
