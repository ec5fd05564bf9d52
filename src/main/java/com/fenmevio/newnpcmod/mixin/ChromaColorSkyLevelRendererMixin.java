/*
 * Attaches a cancellable handler to the start of Iris's HorizonRenderer.renderHorizon, registered
 * at mixin priority 1, far below Mixin's default of 1000, so it is applied before other mixins on
 * that class.
 */
package com.fenmevio.newnpcmod.mixin;

import net.irisshaders.iris.pathways.HorizonRenderer;
import net.minecraft.class_5944;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = HorizonRenderer.class, priority = 1)
public class  ChromaColorSkyLevelRendererMixin {

    /**
     * remap = false stops Mixin from translating renderHorizon through the game's mappings,
     * because the method belongs to Iris.
     */
    @Inject(method = "renderHorizon", at = @At(value = "HEAD"), cancellable = true, remap = false)
    public void renderSky(Matrix4f modelView, Matrix4f projection, class_5944 color, CallbackInfo ci) {
    }
}
