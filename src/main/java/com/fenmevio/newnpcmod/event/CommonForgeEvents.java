/*
 * Lifecycle hooks on the Forge bus. A reload adds NPCDataReloadListener, and the server-started
 * event reads NPC data through NPCManager. ServerStoppingEvent writes that data back through
 * saveExistingToDisk, and command registration adds FlightSpeedCommand. NPCManager's stored NPCs
 * are the state shared by the load and save handlers.
 */
package com.fenmevio.newnpcmod.event;

import com.fenmevio.newnpcmod.api.NPCDataReloadListener;
import com.fenmevio.newnpcmod.api.NPCManager;
import com.fenmevio.newnpcmod.command.FlightSpeedCommand;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "newnpcmod")
public class CommonForgeEvents
{

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event)
    {
        if (event.getLevel().f_46443_)
        {
            return;
        }
        if (event.getEntity() instanceof ServerPlayer player && event.getLevel().f_46443_)
        {
            return;
        }
    }

    @SubscribeEvent
    public static void onReloadListeners(AddReloadListenerEvent event)
    {
        // A new listener object is added each time the event fires, so every reload-listener setup
        // gets its own instance.
        event.addListener(new NPCDataReloadListener());
    }

    @SubscribeEvent
    public static void onServerStarting(ServerStartedEvent event)
    {
        // This handler is subscribed to ServerStartedEvent, so it runs after the server has
        // started. The two legacy loaders run before loadExistingFromDisk, so the disk data is
        // read last.
        NPCManager.loadLegacy(event.getServer());
        NPCManager.loadLegacyPersonal(event.getServer());
        NPCManager.loadExistingFromDisk(event.getServer());
    }

    @SubscribeEvent
    public static void onServerShutdown(ServerStoppingEvent event)
    {
        // Saving happens on ServerStoppingEvent, while event.getServer() is still available to
        // pass to NPCManager.
        NPCManager.saveExistingToDisk(event.getServer());
    }

    @SubscribeEvent
    public static void onCommandRegistration(RegisterCommandsEvent event)
    {
        FlightSpeedCommand.register(event.getDispatcher());
    }

}
