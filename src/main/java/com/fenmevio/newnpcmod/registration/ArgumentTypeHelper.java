/*
 * Declares one register method that ties an ArgumentType class to a serializer through a
 * RegistrationProvider and returns a RegistryObject; INSTANCE is set once from
 * $InternalRegUtils.getOneAndOnlyService when the interface initialises.
 */
package com.fenmevio.newnpcmod.registration;

import com.mojang.brigadier.arguments.ArgumentType;
import com.fenmevio.newnpcmod.registration.util.$InternalRegUtils;

import java.util.function.Supplier;

import net.minecraft.class_2314;

public interface ArgumentTypeHelper {
    ArgumentTypeHelper INSTANCE = $InternalRegUtils.getOneAndOnlyService(ArgumentTypeHelper.class);

    <A extends ArgumentType<?>, T extends class_2314.class_7217<A>, I extends class_2314<A, T>> RegistryObject<I> register(
        RegistrationProvider<class_2314<?, ?>> provider, String name, Class<A> argumentClass, Supplier<I> serializerSupplier);
}
