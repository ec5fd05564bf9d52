// Stand-in for Minecraft 1.20.1's DataProvider (intermediary class_2405): data generation, which this game does not run.
package net.minecraft;

public interface class_2405 {
    String method_10321();

    interface class_7857<T extends class_2405> {
    }
}
