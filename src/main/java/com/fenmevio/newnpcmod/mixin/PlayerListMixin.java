/*
 * After class_3324.placeNewPlayer finishes, loads premade NPCs for the joining player's
 * method_51469 result, then sends the existing NPCs to that player.
 */
package com.fenmevio.newnpcmod.mixin;

import com.fenmevio.newnpcmod.api.NPCManager;

import net.minecraft.class_2535;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3324.class)
public class PlayerListMixin {

    /**
     * TAIL injects before the method's final return, so the original placement work has already
     * run when these calls happen, loadPreMades always before sendExistingToPlayer.
     */
    @Inject(method = "placeNewPlayer", at = @At(value = "TAIL"))
    private void placeNewPlayer(class_2535 pConnection, class_3222 pPlayer, CallbackInfo ci) {
        NPCManager.loadPreMades(pPlayer.method_51469(), pPlayer);
        NPCManager.sendExistingToPlayer(pPlayer);
    }
}
