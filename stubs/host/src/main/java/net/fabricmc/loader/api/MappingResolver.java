// Stand-in for Fabric Loader's MappingResolver: maps names between the mapping namespaces.
package net.fabricmc.loader.api;

import java.util.Collection;

public interface MappingResolver {
    Collection<String> getNamespaces();

    String getCurrentRuntimeNamespace();

    String mapFieldName(String namespace, String owner, String name, String descriptor);
}
