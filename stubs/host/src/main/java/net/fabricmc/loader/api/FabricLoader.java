// Stand-in for Fabric Loader's FabricLoader: the mods present, their entrypoints, mappings and the game folder.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return FabricLoaderImpl.INSTANCE;
    }

    boolean isModLoaded(String id);

    boolean isDevelopmentEnvironment();

    MappingResolver getMappingResolver();

    Path getGameDir();

    <T> List<T> getEntrypoints(String key, Class<T> type);
}
