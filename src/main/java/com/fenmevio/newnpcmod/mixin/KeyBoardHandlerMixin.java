/*
 * Swallows every class_309.keyPress call while ScreenShotManager.SCREENSHOTTING is true, so
 * keyboard input cannot act during a screenshot run.
 */
package com.fenmevio.newnpcmod.mixin;

import com.fenmevio.newnpcmod.client.screenshot.ScreenShotManager;

import net.minecraft.class_309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_309.class)
public class KeyBoardHandlerMixin {

    @Inject(method = "keyPress", at = @At(value = "HEAD"), cancellable = true)
    public void onKeyPress(long pWindowPointer, int pKeyCode, int pScanCode, int pAction, int pModifiers,
                       CallbackInfo ci) {
        // Cancelling at HEAD skips the whole method for every action value, presses and releases
        // alike, until the flag is cleared again.
        if (ScreenShotManager.SCREENSHOTTING) {
            ci.cancel();
        }
    }
}
