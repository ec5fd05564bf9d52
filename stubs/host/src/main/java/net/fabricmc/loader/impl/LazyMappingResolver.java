// Stand-in for Fabric Loader's LazyMappingResolver. The game runs in intermediary names, so
// intermediary names map to themselves.
package net.fabricmc.loader.impl;

import java.util.Collection;
import java.util.List;

import net.fabricmc.loader.api.MappingResolver;

public class LazyMappingResolver implements MappingResolver {
    private static final String RUNTIME = "intermediary";

    @Override
    public Collection<String> getNamespaces() {
        return List.of(RUNTIME);
    }

    @Override
    public String getCurrentRuntimeNamespace() {
        return RUNTIME;
    }

    @Override
    public String mapFieldName(String namespace, String owner, String name, String descriptor) {
        if (!RUNTIME.equals(namespace)) {
            throw new IllegalArgumentException("Unknown namespace " + namespace);
        }
        return name;
    }
}
