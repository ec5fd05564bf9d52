// Stand-in for Minecraft 1.20.1's DummyProfiler (intermediary class_3689): a profiler that records nothing.
package net.minecraft;

import java.util.function.Supplier;

/**
 * A shared profiler whose every method is empty, so nothing is recorded.
 */
public class class_3689 implements class_3695 {
    public static final class_3689 field_16280 = new class_3689();

    @Override
    public void method_16065() {
    }

    @Override
    public void method_16066() {
    }

    @Override
    public void method_15396(String location) {
    }

    @Override
    public void method_15400(Supplier<String> locationGetter) {
    }

    @Override
    public void method_15407() {
    }

    @Override
    public void method_15405(String location) {
    }

    @Override
    public void method_15403(Supplier<String> locationGetter) {
    }
}
