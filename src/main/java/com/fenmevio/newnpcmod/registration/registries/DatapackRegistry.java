/*
 * Describes a keyed registry whose entries an implementation adds to a class_7877 builder. It can
 * feed those entries into a data generator and fetch the registry from a class_5455.
 */
package com.fenmevio.newnpcmod.registration.registries;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_156;
import net.minecraft.class_2378;
import net.minecraft.class_2405;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7225;
import net.minecraft.class_7877;
import net.minecraft.class_7923;

public interface DatapackRegistry<T> {

    static <T> DatapackRegistryBuilder<T> builder(class_5321<class_2378<T>> key) {
        // Both builder overloads end here, so the factory instance decides which concrete builder
        // is returned.
        return DatapackRegistryBuilder.$Factory.INSTANCE.newBuilder(key);
    }

    static <T> DatapackRegistryBuilder<T> builder(class_2960 key) {
        // The plain id is first wrapped as a registry key, then passed to the typed overload.
        return builder(class_5321.method_29180(key));
    }

    class_5321<class_2378<T>> key();

    class_2405.class_7857<class_2405> bootstrapDataGenerator(CompletableFuture<class_7225.class_7874> lookupProvider);

    default class_2405.class_7857<class_2405> bootstrapDataGenerator() {
        // The lookup provider is built on the class_156.method_18349() executor, so addToSet runs on that
        // thread rather than the caller's.
        return bootstrapDataGenerator(CompletableFuture.supplyAsync(() -> {
            class_5455.class_6890 registryAccess = class_5455.method_40302(class_7923.field_41167);
            class_7877 builder = new class_7877();
            // addToSet has to fill the builder before method_46780 turns it into the lookup that
            // the future completes with.
            addToSet(builder);
            return builder.method_46780(registryAccess);
        }, class_156.method_18349()));
    }

    void addToSet(class_7877 builder);

    class_2378<T> get(class_5455 access);

}
