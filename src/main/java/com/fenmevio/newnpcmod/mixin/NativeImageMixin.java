/*
 * Exposes class_1011's pixels field as a long through a Mixin-generated getter on this interface.
 */
package com.fenmevio.newnpcmod.mixin;

import net.minecraft.class_1011;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1011.class)
public interface NativeImageMixin {

    @Accessor("pixels")
    public long getPixels();

}
