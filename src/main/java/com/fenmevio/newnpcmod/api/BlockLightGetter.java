/*
 * Strategy that returns an integer light value for an entity at a block position.
 */
package com.fenmevio.newnpcmod.api;

import net.minecraft.class_1297;
import net.minecraft.class_2338;

public interface BlockLightGetter<T extends class_1297> {
    int getLightValue(T entity, class_2338 pos);
}
