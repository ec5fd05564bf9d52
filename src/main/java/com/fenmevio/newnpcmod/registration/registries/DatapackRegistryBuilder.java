package com.fenmevio.newnpcmod.registration.registries;

import com.fenmevio.newnpcmod.registration.util.$InternalRegUtils;
import com.mojang.serialization.Codec;

import java.util.function.Consumer;

import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7891;

/**
 * Builds a datapack registry: its entries are read from
 * data/<namespace>/<registry namespace>/<registry path>/*.json through the element codec, sent to
 * clients through the network codec, and seeded by the bootstrap.
 */
public interface DatapackRegistryBuilder<T> {

    /**
     * The element codec fixes the element type, so a chain started from an untyped builder(...)
     * call takes its type from here.
     */
    <E> DatapackRegistryBuilder<E> withElementCodec(Codec<E> elementCodec);

    DatapackRegistryBuilder<T> withNetworkCodec(Codec<T> networkCodec);

    DatapackRegistryBuilder<T> withBootstrap(Consumer<class_7891<T>> bootstrap);

    DatapackRegistry<T> build();

    interface $Factory {
        $Factory INSTANCE = $InternalRegUtils.getOneAndOnlyService($Factory.class);

        <T> DatapackRegistryBuilder<T> newBuilder(class_5321<class_2378<T>> key);
    }
}
