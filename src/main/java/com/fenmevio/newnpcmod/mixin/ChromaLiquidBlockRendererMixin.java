/*
 * Skips class_761.renderChunkLayer entirely during the entity pass of a screenshot, so no chunk
 * layer is drawn into that capture.
 */
package com.fenmevio.newnpcmod.mixin;

import com.fenmevio.newnpcmod.client.screenshot.ScreenShotManager;

import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public class ChromaLiquidBlockRendererMixin {
    //cancel running renderchunklayer if we are rendering entities and are screenshotting
    @Inject(method = "renderChunkLayer", at = @At(value = "HEAD"), cancellable = true)
    private void skipChunkLayer(CallbackInfo ci){
        // Both flags must be set; cancelling at HEAD means none of the method's work runs, while
        // in every other state chunk layers draw as usual.
        if (ScreenShotManager.SCREENSHOTTING && ScreenShotManager.IS_RENDERING_ENTITIES){
            ci.cancel();
        }
    }
}
