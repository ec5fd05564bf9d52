// Stand-in for Minecraft 1.20.1's RegistryWrapper (intermediary class_7225).
package net.minecraft;

public interface class_7225<T> {
    /** A set of registries built for data generation. */
    interface class_7874 {
    }
}
