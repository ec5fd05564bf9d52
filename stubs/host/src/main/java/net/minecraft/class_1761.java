// Stand-in for Minecraft 1.20.1's ItemGroup (intermediary class_1761): a creative tab, its icon and listed stacks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> iconSupplier;
    private final class_7914 entryCollector;
    private final List<class_1799> displayStacks = new ArrayList<>();

    class_1761(class_2561 displayName, Supplier<class_1799> iconSupplier, class_7914 entryCollector) {
        this.displayName = displayName;
        this.iconSupplier = iconSupplier;
        this.entryCollector = entryCollector;
    }

    public static class_7913 method_47307(class_7915 location, int column) {
        // Row and column are ignored here, unlike the game's builder, which keeps them.
        return new class_7913();
    }

    public class_2561 method_7737() {
        return displayName;
    }

    public class_1799 method_7747() {
        return iconSupplier.get();
    }

    /** Collects the tab's stacks again. */
    public void method_47306(class_8128 displayContext) {
        displayStacks.clear();
        // Visibility is ignored, so stacks meant only for the search tab are listed too, and
        // repeats are kept where the game rejects them.
        entryCollector.accept(displayContext, (stack, visibility) -> displayStacks.add(stack));
    }

    public List<class_1799> method_47313() {
        return displayStacks;
    }

    public enum class_7915 {
        field_41049,
        field_41050
    }

    public enum class_7705 {
        field_40191,
        field_40192,
        field_40193
    }

    public static class class_8128 {
        private final boolean hasPermissions;

        public class_8128(boolean hasPermissions) {
            this.hasPermissions = hasPermissions;
        }

        public boolean comp_1252() {
            return hasPermissions;
        }
    }

    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    @FunctionalInterface
    public interface class_7704 {
        void method_45417(class_1799 stack, class_7705 visibility);

        default void method_45420(class_1799 stack) {
            method_45417(stack, class_7705.field_40191);
        }

        default void method_45421(class_1935 item) {
            method_45420(new class_1799(item));
        }
    }

    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43473();
        private Supplier<class_1799> iconSupplier = () -> class_1799.field_8037;
        private class_7914 entryCollector = (context, entries) -> {
        };

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_7913 method_47320(Supplier<class_1799> iconSupplier) {
            this.iconSupplier = iconSupplier;
            return this;
        }

        public class_7913 method_47317(class_7914 entryCollector) {
            this.entryCollector = entryCollector;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(displayName, iconSupplier, entryCollector);
        }
    }
}
