// Stand-in for Minecraft 1.20.1's ModifiableWorld (intermediary class_1945).
package net.minecraft;

public interface class_1945 {
    default boolean method_8649(class_1297 entity) {
        return false;
    }
}
