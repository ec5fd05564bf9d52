/*
 * Makes class_922.shouldShowName report true for every class_746 entity; for any other entity the
 * handler sets nothing and the original method decides.
 */
package com.fenmevio.newnpcmod.mixin;

import net.minecraft.class_1309;
import net.minecraft.class_746;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_922.class)
public abstract class LocalPlayerMixin {

    @Inject(method = "shouldShowName", at = @At("HEAD"), cancellable = true)
    private void shouldShowName(class_1309 pEntity, CallbackInfoReturnable<Boolean> cir) {
        // setReturnValue cancels the call, so none of the original checks run for a class_746.
        if ((pEntity instanceof class_746)) {
            cir.setReturnValue(true);
        }
    }
}
