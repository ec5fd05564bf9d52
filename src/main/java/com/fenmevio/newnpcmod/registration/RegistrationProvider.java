/*
 * Entry point for registering values under a mod id: each static get overload reduces its argument
 * to a registry key and hands it to Factory.INSTANCE.create, so the provider returned depends on
 * the Factory set once from $InternalRegUtils.getOneAndOnlyService.
 */
package com.fenmevio.newnpcmod.registration;

import com.fenmevio.newnpcmod.registration.registries.RegistryBuilder;
import com.fenmevio.newnpcmod.registration.util.$InternalRegUtils;

import java.util.Collection;
import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public interface RegistrationProvider<T> {
    static <T> RegistrationProvider<T> get(class_5321<? extends class_2378<T>> registryKey, String modId) {
        return Factory.INSTANCE.create(registryKey, modId);
    }

    static <T> RegistrationProvider<T> get(class_2960 registryId, String modId) {
        // A bare id is turned into a registry key with class_5321.method_29180 before it reaches
        // the factory.
        return Factory.INSTANCE.create(class_5321.method_29180(registryId), modId);
    }

    static <T> RegistrationProvider<T> get(class_2378<T> registry, String modId) {
        return Factory.INSTANCE.create(registry, modId);
    }

    <I extends T> RegistryObject<I> register(final String name, Supplier<? extends I> sup);

    Collection<RegistryObject<T>> getEntries();

    class_5321<? extends class_2378<T>> getRegistryKey();

    class_2378<T> getRegistry();

    String getModId();

    RegistryBuilder<T> registryBuilder();

    interface Factory {
        public static final Factory INSTANCE = $InternalRegUtils.getOneAndOnlyService(Factory.class);

        <T> RegistrationProvider<T> create(class_5321<? extends class_2378<T>> registryKey, String modId);

        /**
         * Takes the key from registry.method_30517() and goes through the abstract create, so an
         * implementation only has to supply the key-based version.
         */
        default <T> RegistrationProvider<T> create(class_2378<T> registry, String modId) {
            return create(registry.method_30517(), modId);
        }
    }
}
