// Stand-in for Fabric Loader's implementation: the mods are the fabric.mod.json files on the class path.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.MappingResolver;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private final List<JsonObject> mods = new ArrayList<>();
    private final MappingResolver mappingResolver = new LazyMappingResolver();
    private Path gameDir = Path.of(".");

    private FabricLoaderImpl() {
        try {
            Enumeration<URL> files = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
            while (files.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void setGameDir(Path dir) {
        INSTANCE.gameDir = dir;
    }

    @Override
    public Path getGameDir() {
        return gameDir;
    }

    @Override
    public boolean isModLoaded(String id) {
        // Only mods with a fabric.mod.json on the class path count, and provides aliases are not
        // checked, while Fabric Loader also reports built-in mods such as minecraft and java as
        // loaded.
        return mods.stream().anyMatch(mod -> id.equals(mod.get("id").getAsString()));
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        return Boolean.getBoolean("fabric.development");
    }

    @Override
    public MappingResolver getMappingResolver() {
        return mappingResolver;
    }

    /** Creates the entrypoints named under key in every fabric.mod.json, in class path order. */
    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (JsonObject mod : mods) {
            for (String className : strings(mod.getAsJsonObject("entrypoints"), key)) {
                try {
                    // Each name is created through its no-argument constructor, so the
                    // Class::member form that Fabric Loader accepts fails here.
                    result.add(type.cast(Class.forName(className, true, ClassLoader.getSystemClassLoader())
                            .getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + className, e);
                }
            }
        }
        return result;
    }

    /** The mixin config file names of every mod, for the mixin agent. */
    public List<String> getMixinConfigs() {
        List<String> result = new ArrayList<>();
        for (JsonObject mod : mods) {
            result.addAll(strings(mod, "mixins"));
        }
        return result;
    }

    /** A string, or an array of strings or of objects holding the string as "value" or "config". */
    private static List<String> strings(JsonObject object, String key) {
        if (object == null || !object.has(key)) {
            return Collections.emptyList();
        }
        JsonElement element = object.get(key);
        List<String> result = new ArrayList<>();
        for (JsonElement entry : element.isJsonArray() ? element.getAsJsonArray().asList() : List.of(element)) {
            if (entry.isJsonObject()) {
                JsonObject entryObject = entry.getAsJsonObject();
                entry = entryObject.has("value") ? entryObject.get("value") : entryObject.get("config");
            }
            result.add(entry.getAsString());
        }
        return result;
    }
}
