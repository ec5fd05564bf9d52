package com.fenmevio.newnpcmod.registration.registries;

import java.util.concurrent.CompletableFuture;

import net.minecraft.Util;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DatapackRegistry<T> {

    static <T> DatapackRegistryBuilder<T> builder(ResourceKey<Registry<T>> key) {
        return DatapackRegistryBuilder.$Factory.INSTANCE.newBuilder(key);
    }

    static <T> DatapackRegistryBuilder<T> builder(ResourceLocation key) {
        // Wraps the location as a registry key and then uses the key overload.
        return builder(ResourceKey.m_135788_(key));
    }

    ResourceKey<Registry<T>> key();

    DataProvider.Factory<DataProvider> bootstrapDataGenerator(CompletableFuture<HolderLookup.Provider> lookupProvider);

    default DataProvider.Factory<DataProvider> bootstrapDataGenerator() {
        // The lookup provider is built on the Util.m_183991_() executor, so addToSet runs on that
        // thread rather than the caller's.
        return bootstrapDataGenerator(CompletableFuture.supplyAsync(() -> {
            // Starts only from the built-in registries. Apart from those, the set holds just what
            // addToSet adds.
            RegistryAccess.Frozen registryAccess = RegistryAccess.m_206165_(BuiltInRegistries.f_257047_);
            RegistrySetBuilder builder = new RegistrySetBuilder();
            addToSet(builder);
            return builder.m_255144_(registryAccess);
        }, Util.m_183991_()));
    }

    void addToSet(RegistrySetBuilder builder);

    Registry<T> get(RegistryAccess access);

}
