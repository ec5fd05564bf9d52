/*
 * Adds getFabricId to NPCDataReloadListener so it satisfies Fabric's
 * IdentifiableResourceReloadListener, identifying the listener as newnpcmod:npc_data.
 */
package com.fenmevio.newnpcmod.mixin;

import com.fenmevio.newnpcmod.api.NPCDataReloadListener;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(NPCDataReloadListener.class)
public abstract class NPCDataReloadListenerMixin implements IdentifiableResourceReloadListener {

    public class_2960 getFabricId(){
        // A new identifier is built on each call.
        return new class_2960("newnpcmod", "npc_data");
    }
}
