// Stand-in for Minecraft 1.20.1's CommandRegistryAccess (intermediary class_7157): registries seen by command arguments.
package net.minecraft;

public interface class_7157 {
    static class_7157 of(class_5455 registryManager) {
        return new class_7157() {
        };
    }
}
