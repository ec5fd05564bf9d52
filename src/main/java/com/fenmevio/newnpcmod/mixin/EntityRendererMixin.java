/*
 * Lets outside code call class_897's protected method_24087 by implementing BlockLightGetter,
 * whose getLightValue forwards both arguments unchanged; callers cast a class_897 to
 * BlockLightGetter.
 */
package com.fenmevio.newnpcmod.mixin;

import com.fenmevio.newnpcmod.api.BlockLightGetter;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_897.class)
public abstract class EntityRendererMixin<T extends class_1297> implements BlockLightGetter<T> {

    @Shadow protected abstract int method_24087(T pEntity, class_2338 pPos);

    @Override
    public int getLightValue(T entity, class_2338 blockPos){
        return method_24087(entity, blockPos);
    }

}
