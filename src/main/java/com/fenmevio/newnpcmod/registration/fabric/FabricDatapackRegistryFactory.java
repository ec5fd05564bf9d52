/*
 * Builds registries whose contents come from JSON data files on Fabric. newBuilder hands out a
 * Builder that collects the element codec and bootstrap. build() creates a LoadedRegistry and
 * registers its inner Loader with ResourceManagerHelper. On each reload, the Loader reads every
 * matching file into a map in method_18789. It then builds a fresh registry from a map in
 * method_18788 and swaps it into the volatile field that get() returns. The network codec is
 * dropped, data generation throws, and the bootstrap only reaches the set builder given to
 * addToSet.
 */
package com.fenmevio.newnpcmod.registration.fabric;

import com.fenmevio.newnpcmod.registration.registries.DatapackRegistry;
import com.fenmevio.newnpcmod.registration.registries.DatapackRegistryBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.Lifecycle;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_2405;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_3695;
import net.minecraft.class_4080;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7225;
import net.minecraft.class_7654;
import net.minecraft.class_7877;
import net.minecraft.class_7891;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Datapack registries on Fabric: the entries are read from
 * data/<namespace>/<registry namespace>/<registry path>/*.json through the element codec each time
 * the server loads its data, and the id of an entry is the file's namespace and name.
 */
public class FabricDatapackRegistryFactory implements DatapackRegistryBuilder.$Factory {
    private static final Logger LOGGER = LoggerFactory.getLogger(FabricDatapackRegistryFactory.class);

    @Override
    public <T> DatapackRegistryBuilder<T> newBuilder(class_5321<class_2378<T>> key) {
        // The key is fixed here, but the element type stays open until withElementCodec is called.
        return new Builder<>(key);
    }

    /**
     * Mutable and meant for one chain: the element codec must be set before build(), while the
     * bootstrap is optional.
     */
    private static class Builder<T> implements DatapackRegistryBuilder<T> {
        private final class_5321<class_2378<T>> key;
        private Codec<T> elementCodec;
        /**
         * Defaults to a bootstrap that adds nothing, so addToSet works even when withBootstrap is
         * never called.
         */
        private Consumer<class_7891<T>> bootstrap = context -> {
        };

        private Builder(class_5321<class_2378<T>> key) {
            this.key = key;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <E> DatapackRegistryBuilder<E> withElementCodec(Codec<E> elementCodec) {
            // Reuses this same object under the codec's element type instead of making a new
            // builder, so the bootstrap set earlier is kept; callers must continue with the
            // returned reference. The cast through the wildcard lets the compiler accept the
            // unchecked change of type parameter.
            Builder<E> builder = (Builder<E>) (Builder<?>) this;
            builder.elementCodec = elementCodec;
            return builder;
        }

        /**
         * Client and server run in one process and read the same loaded entries, so nothing is
         * sent and the network codec is not kept.
         */
        @Override
        public DatapackRegistryBuilder<T> withNetworkCodec(Codec<T> networkCodec) {
            return this;
        }

        @Override
        public DatapackRegistryBuilder<T> withBootstrap(Consumer<class_7891<T>> bootstrap) {
            // Replaces any earlier bootstrap, so only the last one given is used.
            this.bootstrap = bootstrap;
            return this;
        }

        @Override
        public DatapackRegistry<T> build() {
            // Fails before any listener is registered, since the Loader could not decode a file
            // without a codec; for example newBuilder(key).build() throws IllegalStateException.
            if (elementCodec == null) {
                throw new IllegalStateException("No element codec given for " + key);
            }
            LoadedRegistry<T> registry = new LoadedRegistry<>(key, elementCodec, bootstrap);
            // The Loader is an inner instance bound to this registry, so its reloads fill exactly
            // this registry; each build() call creates and registers a new pair.
            ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(registry.new Loader());
            return registry;
        }
    }

    private static class LoadedRegistry<T> implements DatapackRegistry<T> {
        private final class_5321<class_2378<T>> key;
        private final Codec<T> elementCodec;
        private final Consumer<class_7891<T>> bootstrap;
        /**
         * Empty until the server has loaded its data; replaced as a whole on every load.
         */
        private volatile class_2378<T> loaded;

        private LoadedRegistry(class_5321<class_2378<T>> key, Codec<T> elementCodec, Consumer<class_7891<T>> bootstrap) {
            this.key = key;
            this.elementCodec = elementCodec;
            this.bootstrap = bootstrap;
            // Starts with an empty registry so get() never returns null before the first reload.
            this.loaded = new class_2370<>(key, Lifecycle.stable());
        }

        @Override
        public class_5321<class_2378<T>> key() {
            return key;
        }

        /**
         * The bootstrap entries only feed data generation, which this build does not run.
         */
        @Override
        public class_2405.class_7857<class_2405> bootstrapDataGenerator(CompletableFuture<class_7225.class_7874> lookupProvider) {
            throw new UnsupportedOperationException("Data generation is not supported");
        }

        @Override
        public void addToSet(class_7877 builder) {
            // This is the only use of the bootstrap: its entries go to the given set builder,
            // never into the loaded field.
            builder.method_46777(key, bootstrap::accept);
        }

        /**
         * The entries loaded from the server's data, which the client of the same game shares.
         */
        @Override
        public class_2378<T> get(class_5455 access) {
            // The access argument is ignored; the result is whatever the last reload produced, or
            // the empty registry from the constructor. Because the field is volatile, a reader on
            // another thread sees either the old or the new registry as a whole.
            return loaded;
        }

        private class Loader extends class_4080<Map<class_2960, T>> implements IdentifiableResourceReloadListener {

            @Override
            public class_2960 getFabricId() {
                // The listener id is the registry key's id, so each distinct registry key gets its
                // own id.
                return key.method_29177();
            }

            @Override
            protected Map<class_2960, T> method_18789(class_3300 resourceManager, class_3695 profiler) {
                class_2960 registryId = key.method_29177();
                // The search folder joins the registry id's namespace and path. For example,
                // registry id a:b is searched in folder a/b. A file data/c/a/b/d.json there then
                // gives entry id c:d.
                class_7654 finder = new class_7654(registryId.method_12836() + "/" + registryId.method_12832(), ".json");
                // A fresh map on every reload, so entries whose files were removed do not carry
                // over.
                Map<class_2960, T> entries = new HashMap<>();
                for (Map.Entry<class_2960, class_3298> entry : finder.method_45113(resourceManager).entrySet()) {
                    class_2960 id = finder.method_45115(entry.getKey());
                    try (Reader reader = new InputStreamReader(entry.getValue().method_14482(), StandardCharsets.UTF_8)) {
                        JsonElement json = JsonParser.parseReader(reader);
                        // result() drops the codec's error message, so a failed decode yields an
                        // empty Optional and only the file name is logged.
                        Optional<T> value = elementCodec.parse(JsonOps.INSTANCE, json).result();
                        if (value.isPresent()) {
                            entries.put(id, value.get());
                        } else {
                            LOGGER.error("Could not decode {} of registry {}", entry.getKey(), registryId);
                        }
                    } catch (IOException | RuntimeException e) {
                        LOGGER.error("Could not read {} of registry {}", entry.getKey(), registryId, e);
                    }
                }
                return entries;
            }

            @Override
            protected void method_18788(Map<class_2960, T> entries, class_3300 resourceManager, class_3695 profiler) {
                // Builds a new registry instead of clearing the old one, so anyone holding the
                // previous registry keeps a complete view. The field is written once, after every
                // entry is in.
                class_2378<T> registry = new class_2370<>(key, Lifecycle.stable());
                entries.forEach((id, value) -> class_2378.method_10230(registry, id, value));
                loaded = registry;
            }
        }
    }
}
