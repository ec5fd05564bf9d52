// Stand-in for Minecraft 1.20.1's InputUtil (intermediary class_3675): keys by GLFW code, and which keys are held down.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;

public class class_3675 {
    /** GLFW key names (F6, LEFT_CONTROL, A, ...) to key codes, read from the GLFW class's constants without loading GLFW. */
    public static final Map<String, Integer> KEY_CODES = new HashMap<>();
    private static final Map<Integer, String> KEY_NAMES = new HashMap<>();
    private static final Set<Integer> HELD = new HashSet<>();
    public static final class_306 field_16237;

    static {
        try (InputStream in = class_3675.class.getResourceAsStream("/org/lwjgl/glfw/GLFW.class")) {
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
            for (FieldNode field : node.fields) {
                if (field.name.startsWith("GLFW_KEY_") && field.value instanceof Integer code && !field.name.equals("GLFW_KEY_LAST")) {
                    String name = field.name.substring("GLFW_KEY_".length());
                    KEY_CODES.put(name, code);
                    KEY_NAMES.putIfAbsent(code, name.toLowerCase().replace('_', '.'));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        field_16237 = class_307.field_1668.method_1447(-1);
    }

    public static class_306 method_15985(int keyCode, int scanCode) {
        return keyCode == -1 ? class_307.field_1671.method_1447(scanCode) : class_307.field_1668.method_1447(keyCode);
    }

    public static boolean method_15987(long window, int code) {
        // The window is ignored, and a key counts as down only while setHeld marks it, whereas the
        // game asks GLFW for the key's state.
        return HELD.contains(code);
    }

    /** What the window system would track: the host calls this as it presses and releases keys. */
    public static void setHeld(int code, boolean down) {
        if (down) {
            HELD.add(code);
        } else {
            HELD.remove(code);
        }
    }

    public static final class class_306 {
        private final String field_1663;
        private final class_307 type;
        private final int code;

        class_306(String translationKey, class_307 type, int code) {
            this.field_1663 = translationKey;
            this.type = type;
            this.code = code;
        }

        public String method_1441() {
            return field_1663;
        }

        public class_307 method_1442() {
            return type;
        }

        public int method_1444() {
            return code;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof class_306 key && key.type == type && key.code == code;
        }

        @Override
        public int hashCode() {
            return type.hashCode() * 31 + code;
        }

        @Override
        public String toString() {
            return field_1663;
        }
    }

    public enum class_307 {
        field_1668("key.keyboard"),
        field_1671("scancode"),
        field_1672("key.mouse");

        private final String prefix;
        private final Map<Integer, class_306> keys = new HashMap<>();

        class_307(String prefix) {
            this.prefix = prefix;
        }

        public class_306 method_1447(int code) {
            class_306 key = keys.get(code);
            if (key == null) {
                // Keyboard names follow the GLFW constants (kp.0 where the game has keypad.0), and
                // mouse buttons keep their raw number, where the game names left, right and
                // middle.
                String name = code == -1 ? "unknown" : this == field_1668 && KEY_NAMES.containsKey(code) ? KEY_NAMES.get(code) : String.valueOf(code);
                key = new class_306(prefix + "." + name, this, code);
                keys.put(code, key);
            }
            return key;
        }
    }
}
