/*
 * Takes over getCompiledChunk on class_846.class_851 so its result depends only on
 * ScreenShotManager.IS_RENDERING_BLOCKS: false yields a new, empty class_846.class_849, true
 * yields the value held in the shadowed field_4459.
 */
package com.fenmevio.newnpcmod.mixin;

import com.fenmevio.newnpcmod.client.screenshot.ScreenShotManager;

import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.class_846;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_846.class_851.class)
public abstract class ChromaColorBlockRendererMixin {

    /**
     * Shadowed so the handler can return the stored value itself, since the original method body
     * never runs.
     */
    @Shadow
    @Final
    public AtomicReference<class_846.class_849> field_4459;

    @Inject(method = "getCompiledChunk", at = @At(value = "HEAD"), cancellable = true)
    private void getCompiledChunk(CallbackInfoReturnable<class_846.class_849> cir) {
          // Both branches set a return value, so the original method is always cancelled;
          // SCREENSHOTTING is not checked here.
          if(!ScreenShotManager.IS_RENDERING_BLOCKS){
              //return an empty compiled chunk
              var compiledChunk = new class_846.class_849();
              cir.setReturnValue(compiledChunk);
          }else{
                cir.setReturnValue(field_4459.get());
          }
    }
}
