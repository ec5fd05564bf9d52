// Stand-in for Minecraft 1.20.1's ModelWithHead (intermediary class_3882).
package net.minecraft;

public interface class_3882 {
    class_630 method_2838();
}
