// Stand-in for Minecraft 1.20.1's Profiler (intermediary class_3695): sections are named and not timed.
package net.minecraft;

import java.util.function.Supplier;

public interface class_3695 {
    void method_16065();

    void method_16066();

    void method_15396(String location);

    void method_15400(Supplier<String> locationGetter);

    void method_15407();

    void method_15405(String location);

    void method_15403(Supplier<String> locationGetter);
}
