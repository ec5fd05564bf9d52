/*
 * Client entry point. It registers the NPC renderer and loads the packet holder class. When the
 * client starts, it loads cached skins, capes, entity skins and the Lunar cache from NBT before
 * ImageHandler creates textures. It registers three key bindings. At the end of every client tick
 * it drains each binding's presses: set-point and teleport send C2S packets, and screenshot opens
 * ScreenShotScreen. The same tick then advances ScreenShotManager.TICKS and calls onRenderTick.
 */
package com.fenmevio.newnpcmod;

import com.fenmevio.newnpcmod.api.CustomSkinManager;
import com.fenmevio.newnpcmod.client.ImageHandler;
import com.fenmevio.newnpcmod.client.renderers.entity.NPCRenderer;
import com.fenmevio.newnpcmod.client.screens.ScreenShotScreen;
import com.fenmevio.newnpcmod.client.screenshot.ScreenShotManager;
import com.fenmevio.newnpcmod.init.EntityInit;
import com.fenmevio.newnpcmod.network.PacketInit;
import com.fenmevio.newnpcmod.network.packets.c2s.SetTPToPointC2S;
import com.fenmevio.newnpcmod.network.packets.c2s.TPToPointC2S;

import committee.nova.mkb.api.IKeyBinding;
import committee.nova.mkb.keybinding.KeyModifier;

import commonnetwork.api.Network;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

public class NewNPCModClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(EntityInit.NPC.get(), NPCRenderer::new);
        // The packet holder is loaded here as well as in CommonClass.init, so the client side does
        // not depend on which init runs first.
        PacketInit.loadClass();

        ClientLifecycleEvents.CLIENT_STARTED.register(client -> {
            // The four loaders run before createTextures within the same callback.
            CustomSkinManager.loadSkinsFromNBT();
            CustomSkinManager.loadCapesFromNBT();
            CustomSkinManager.loadEntitySkinsFromNBT();
            CustomSkinManager.loadLunarNBTCache();
            ImageHandler.createTextures();
        });
        // setTpToKey and tpToKey both default to key code 295. Only the Ctrl modifier applied
        // below tells the two apart.
        class_304 setTpToKey = KeyBindingHelper.registerKeyBinding(new class_304("newnpcmod.setpoint", class_3675.class_307.field_1668, 295, "key.categories.newnpcmod"));
        class_304 screenShotKey = KeyBindingHelper.registerKeyBinding(new class_304("newnpcmod.screenshot", class_3675.class_307.field_1668, 296, "key.categories.newnpcmod"));
        // Setting the point shares its key with teleporting but requires Ctrl
        ((IKeyBinding) setTpToKey).setKeyModifierAndCode(KeyModifier.CONTROL, setTpToKey.method_1429());
        class_304 tpToKey = KeyBindingHelper.registerKeyBinding(new class_304("newnpcmod.tp_to_point", class_3675.class_307.field_1668, 295, "key.categories.newnpcmod"));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Each call consumes one pending press, so each while loop sends one packet for every
            // press queued since the last tick.
            while (setTpToKey.method_1436()) {
                Network.getNetworkHandler().sendToServer(new SetTPToPointC2S());
            }
            while (tpToKey.method_1436()) {
                Network.getNetworkHandler().sendToServer(new TPToPointC2S());
            }
            while(screenShotKey.method_1436()){

                // The screen opens through the client singleton. If there are several presses in
                // one tick, each opens a fresh instance.
                class_310.method_1551().method_1507(new ScreenShotScreen());
            }
            // TICKS is incremented before onRenderTick, so onRenderTick sees a count that already
            // includes this tick.
            ScreenShotManager.TICKS++;
            ScreenShotManager.onRenderTick();
        });
    }
}
