package com.fenmevio.newnpcmod.mixin;

import com.fenmevio.newnpcmod.client.screenshot.ScreenShotManager;
import com.fenmevio.newnpcmod.entity.NPCEntity;

import net.minecraft.class_1297;
import net.minecraft.class_4604;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_898.class)
public class ChromaColorEntityRendererMixin <E extends class_1297> {

    //Decide which entities are rendered while our mod is taking screenshots
    @Inject(method = "shouldRender", at = @At(value = "HEAD"), cancellable = true)
    private void shouldRender(E pEntity, class_4604 pFrustum, double pCamX, double pCamY, double pCamZ, CallbackInfoReturnable<Boolean> ci) {
        //If we are not rendering entities, don't render entities that are npc
        if (!ScreenShotManager.IS_RENDERING_ENTITIES && pEntity instanceof NPCEntity) {
            ci.setReturnValue(false);
        }
        //if current NPC is not null, don't render any other entities
        if (ScreenShotManager.CURRENT_NPC != null && pEntity != ScreenShotManager.CURRENT_NPC) {
            ci.setReturnValue(false);
        }
        //While screenshotting entities, only render npcs
        if (ScreenShotManager.SCREENSHOTTING && ScreenShotManager.IS_RENDERING_ENTITIES && !(pEntity instanceof NPCEntity)) {
            ci.setReturnValue(false);
        }
    }

}
