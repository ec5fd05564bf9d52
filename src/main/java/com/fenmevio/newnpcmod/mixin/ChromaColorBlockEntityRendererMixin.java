/*
 * Cancels class_824's render call at its start whenever a screenshot is running and
 * ScreenShotManager is in its entity pass, so none of that method's drawing happens during that
 * pass.
 */
package com.fenmevio.newnpcmod.mixin;

import com.fenmevio.newnpcmod.client.screenshot.ScreenShotManager;

import net.minecraft.class_824;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_824.class)
public class ChromaColorBlockEntityRendererMixin {
    //If our mod is screenshotting entities, don't render block entities
    @Inject(method = "render", at = @At(value = "HEAD"), cancellable = true)
    private void shouldRender(CallbackInfo ci) {
        // Both flags must be true; outside a screenshot, or while IS_RENDERING_ENTITIES is false,
        // render runs unchanged.
        if (ScreenShotManager.SCREENSHOTTING && ScreenShotManager.IS_RENDERING_ENTITIES) {
            ci.cancel();
        }

    }

}
