/*
 * Exposes class_898's shouldRenderShadow field through a Mixin-generated getter; callers cast a
 * class_898 to this interface.
 */
package com.fenmevio.newnpcmod.mixin;

import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_898.class)
public interface EntityRenderDispatcherMixin {

    @Accessor("shouldRenderShadow")
    public boolean shouldRenderShadow();

}
