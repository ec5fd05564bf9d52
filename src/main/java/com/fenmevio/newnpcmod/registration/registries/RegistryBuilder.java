/*
 * A fluent builder for a registry: each feature or default-value call returns a builder for
 * chaining, and build yields a supplier.
 */
package com.fenmevio.newnpcmod.registration.registries;

import java.util.function.Supplier;

import net.minecraft.class_2378;

public interface RegistryBuilder<T> {

    <X> RegistryBuilder<T> withFeature(RegistryFeatureType<X> feature, X value);

    /**
     * This overload is for features that carry no value, such as flag-style features.
     */
    RegistryBuilder<T> withFeature(RegistryFeatureType<Void> feature);

    RegistryBuilder<T> withDefaultValue(String name, Supplier<T> value);

    /**
     * @return A supplier for the built value
     */
    Supplier<class_2378<T>> build();

}
