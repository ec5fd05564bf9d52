package com.fenmevio.newnpcmod.registration.registries;

/**
 * A feature that a registry can be built with, taking a value of type T (Void for none).
 */
public final class RegistryFeatureType<T> {
}
