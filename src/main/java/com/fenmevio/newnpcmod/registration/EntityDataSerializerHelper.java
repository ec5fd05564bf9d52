/*
 * Declares one register method pairing a class_2960 name with a class_2941 serializer; INSTANCE is
 * set once from $InternalRegUtils.getOneAndOnlyService when the interface initialises.
 */
package com.fenmevio.newnpcmod.registration;

import com.fenmevio.newnpcmod.registration.util.$InternalRegUtils;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.class_2941;
import net.minecraft.class_2960;

@ParametersAreNonnullByDefault
public interface EntityDataSerializerHelper {
    EntityDataSerializerHelper INSTANCE = $InternalRegUtils.getOneAndOnlyService(EntityDataSerializerHelper.class);

    <T> class_2941<T> register(class_2960 name, class_2941<T> serializer);
}
