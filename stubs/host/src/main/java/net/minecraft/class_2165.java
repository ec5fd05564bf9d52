// Stand-in for Minecraft 1.20.1's CommandOutput (intermediary class_2165): where command feedback goes.
package net.minecraft;

public interface class_2165 {
    class_2165 field_17395 = new class_2165() {
    };

    default void method_43496(class_2561 message) {
    }

    default boolean method_9200() {
        return false;
    }

    default boolean method_9202() {
        return false;
    }

    default boolean method_9201() {
        return false;
    }
}
