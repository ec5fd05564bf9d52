/*
 * Client-only setup on the mod bus. During FMLClientSetupEvent it loads skins, then capes, then
 * entity skins through CustomSkinManager, and after that builds textures with ImageHandler. During
 * renderer registration it binds the NPC entity type to NPCRenderer. The AddLayers handler is
 * empty.
 */
package com.fenmevio.newnpcmod.event;

import com.fenmevio.newnpcmod.api.CustomSkinManager;
import com.fenmevio.newnpcmod.client.ImageHandler;
import com.fenmevio.newnpcmod.client.renderers.entity.NPCRenderer;
import com.fenmevio.newnpcmod.init.EntityInit;

import java.io.IOException;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "newnpcmod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientModEvents
{


    @SubscribeEvent
    public static void onFMLClient(FMLClientSetupEvent event)
    {
        CustomSkinManager.loadSkinsFromNBT();
        CustomSkinManager.loadCapesFromNBT();
        CustomSkinManager.loadEntitySkinsFromNBT();

        ImageHandler.createTextures();

    }

    @SubscribeEvent
    public static void onLoadComplete(EntityRenderersEvent.AddLayers event) throws IOException
    {
    }

    @SubscribeEvent
    public static void onEntityRenderersRegistry(EntityRenderersEvent.RegisterRenderers event)
    {
        // Resolves the registered NPC type through EntityInit.NPC.get() and gives NPCRenderer's
        // constructor as the factory that creates the renderer.
        event.registerEntityRenderer(EntityInit.NPC.get(), NPCRenderer::new);
    }


}
