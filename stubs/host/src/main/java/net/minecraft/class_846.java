// Stand-in for Minecraft 1.20.1's ChunkBuilder (intermediary class_846): built terrain sections and their data.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class class_846 {
    // What one section holds after building: the layers that got geometry and its block entities.
    public static class class_849 {
        public static final class_849 field_4451 = new class_849();
        final Set<class_1921> field_4450 = new HashSet<>();
        final List<class_2586> field_4456 = new ArrayList<>();

        public boolean method_3645() {
            return field_4450.isEmpty();
        }

        public boolean method_3641(class_1921 layer) {
            return !field_4450.contains(layer);
        }

        public List<class_2586> method_3642() {
            return field_4456;
        }
    }

    // One 16x16x16 section of terrain with its latest built data.
    public class class_851 {
        public final AtomicReference<class_849> field_4459 = new AtomicReference<>(class_849.field_4451);

        public class_849 method_3677() {
            return field_4459.get();
        }
    }
}
