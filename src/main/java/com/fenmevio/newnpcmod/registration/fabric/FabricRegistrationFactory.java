/*
 * Creates registration providers that write entries straight into the game's existing registries,
 * found by key in class_7923.field_41167. Each register call builds the id from the mod id and
 * name, registers the supplied value immediately, and returns a RegistryObject holding that fixed
 * id, key and value. The provider also keeps these objects in declaration order for getEntries.
 * Creating new registries is refused.
 */
package com.fenmevio.newnpcmod.registration.fabric;

import com.fenmevio.newnpcmod.registration.RegistrationProvider;
import com.fenmevio.newnpcmod.registration.RegistryObject;
import com.fenmevio.newnpcmod.registration.registries.RegistryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/**
 * Fabric registers straight into the game's registries, so each entry is added as soon as it is
 * declared.
 */
public class FabricRegistrationFactory implements RegistrationProvider.Factory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> RegistrationProvider<T> create(class_5321<? extends class_2378<T>> registryKey, String modId) {
        // Looks the registry up among the game's registries by its key.
        class_2378<T> registry = (class_2378<T>) class_7923.field_41167.method_29107((class_5321) registryKey);
        // An unknown key fails here when the provider is created, not later at the first register
        // call.
        if (registry == null) {
            throw new IllegalArgumentException("Unknown registry " + registryKey);
        }
        return new Provider<>(modId, registry);
    }

    private static class Provider<T> implements RegistrationProvider<T> {
        private final String modId;
        private final class_2378<T> registry;
        private final List<RegistryObject<T>> entries = new ArrayList<>();

        private Provider(String modId, class_2378<T> registry) {
            this.modId = modId;
            this.registry = registry;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
            // For example, mod id newnpcmod with name npc gives id newnpcmod:npc.
            class_2960 id = new class_2960(modId, name);
            // The supplier is called once, right here; the value returned by the registration is
            // what get() returns from then on.
            I value = class_2378.method_10230(registry, id, sup.get());
            class_5321<I> key = (class_5321<I>) (class_5321<?>) class_5321.method_29179(registry.method_30517(), id);
            RegistryObject<I> object = new RegistryObject<>() {
                @Override
                public class_5321<I> getResourceKey() {
                    return key;
                }

                @Override
                public class_2960 getId() {
                    return id;
                }

                @Override
                public I get() {
                    return value;
                }

                @Override
                public class_6880<I> asHolder() {
                    // The holder is looked up in the registry on each call rather than stored.
                    return (class_6880<I>) registry.method_47983(value);
                }
            };
            entries.add((RegistryObject<T>) object);
            return object;
        }

        @Override
        public Collection<RegistryObject<T>> getEntries() {
            // A read-only view over the live list, so entries registered later also show up in it.
            return Collections.unmodifiableList(entries);
        }

        @Override
        public class_5321<? extends class_2378<T>> getRegistryKey() {
            return registry.method_30517();
        }

        @Override
        public class_2378<T> getRegistry() {
            return registry;
        }

        @Override
        public String getModId() {
            return modId;
        }

        /**
         * The providers here only add to registries that already exist.
         */
        @Override
        public RegistryBuilder<T> registryBuilder() {
            throw new UnsupportedOperationException("Creating new registries is not supported");
        }
    }
}
