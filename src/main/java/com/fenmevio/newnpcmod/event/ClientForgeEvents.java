/*
 * On the Forge event bus, each client tick event calls CommonClientClass.keyBindEvent in its END
 * phase only.
 */
package com.fenmevio.newnpcmod.event;

import com.fenmevio.newnpcmod.client.CommonClientClass;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "newnpcmod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientForgeEvents
{

    @SubscribeEvent
    public static void onKeyPress(TickEvent.ClientTickEvent event)
    {
        // ClientTickEvent fires in both START and END phases, so this check makes the key handling
        // run once per tick rather than twice.
        if (event.phase == TickEvent.Phase.END)
        {
            CommonClientClass.keyBindEvent();
        }
    }


}
