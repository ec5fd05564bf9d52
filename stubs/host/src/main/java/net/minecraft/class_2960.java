// Stand-in for Minecraft 1.20.1's Identifier (intermediary class_2960): "namespace:path", namespace "minecraft" by default.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.function.UnaryOperator;

public class class_2960 implements Comparable<class_2960> {
    public static final String field_33381 = "minecraft";
    public static final Codec<class_2960> field_25139 = Codec.STRING.comapFlatMap(class_2960::method_29186, class_2960::toString);
    private final String namespace;
    private final String path;

    public class_2960(String namespace, String path) {
        // An empty namespace becomes "minecraft" here; Minecraft's Identifier keeps it empty,
        // because no character fails the check, so new class_2960("", "x") is "minecraft:x" here
        // but ":x" there.
        this.namespace = namespace.isEmpty() ? field_33381 : namespace;
        this.path = path;
        if (!method_20209(this.namespace)) {
            throw new class_151("Non [a-z0-9_.-] character in namespace of location: " + this.namespace + ":" + path);
        }
        if (!method_20208(path)) {
            throw new class_151("Non [a-z0-9/._-] character in path of location: " + this.namespace + ":" + path);
        }
    }

    /** Parses "namespace:path", or "path" in the default namespace. */
    public class_2960(String id) {
        this(method_12830(id, ':'));
    }

    private class_2960(String[] parts) {
        this(parts[0], parts[1]);
    }

    public static class_2960 method_12838(String id, char delimiter) {
        return new class_2960(method_12830(id, delimiter));
    }

    public static String[] method_12830(String id, char delimiter) {
        int at = id.indexOf(delimiter);
        if (at < 0) {
            return new String[] {field_33381, id};
        }
        return new String[] {at == 0 ? field_33381 : id.substring(0, at), id.substring(at + 1)};
    }

    /** The identifier, or null if the text is not a valid one. */
    public static class_2960 method_12829(String id) {
        try {
            return new class_2960(id);
        } catch (class_151 e) {
            return null;
        }
    }

    public static class_2960 method_43902(String namespace, String path) {
        try {
            return new class_2960(namespace, path);
        } catch (class_151 e) {
            return null;
        }
    }

    public static DataResult<class_2960> method_29186(String id) {
        try {
            return DataResult.success(new class_2960(id));
        } catch (class_151 e) {
            return DataResult.error(() -> "Not a valid resource location: " + id + " " + e.getMessage());
        }
    }

    public static boolean method_20207(String id) {
        String[] parts = method_12830(id, ':');
        return method_20209(parts[0]) && method_20208(parts[1]);
    }

    public static boolean method_20208(String path) {
        return path.chars().allMatch(c -> method_29184((char) c));
    }

    public static boolean method_20209(String namespace) {
        return namespace.chars().allMatch(c -> method_29185((char) c));
    }

    public static boolean method_29184(char c) {
        return c == '_' || c == '-' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '/' || c == '.';
    }

    public static boolean method_29185(char c) {
        return c == '_' || c == '-' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '.';
    }

    public String method_12832() {
        return path;
    }

    public String method_12836() {
        return namespace;
    }

    public class_2960 method_45136(String newPath) {
        return new class_2960(namespace, newPath);
    }

    public class_2960 method_45134(UnaryOperator<String> pathFunction) {
        return method_45136(pathFunction.apply(path));
    }

    public class_2960 method_45138(String prefix) {
        return method_45136(prefix + path);
    }

    public class_2960 method_48331(String suffix) {
        return method_45136(path + suffix);
    }

    /** "namespace.path" with '/' turned to '.'. */
    public String method_42094() {
        return namespace + "." + path.replace('/', '.');
    }

    public String method_42093(String prefix) {
        return prefix + "." + method_42094();
    }

    public String method_48747(String prefix, String suffix) {
        return prefix + "." + method_42094() + "." + suffix;
    }

    /** The path alone in the default namespace, else the full translation key. */
    public String method_43903() {
        return namespace.equals(field_33381) ? path : method_42094();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public int compareTo(class_2960 other) {
        int byPath = path.compareTo(other.path);
        return byPath != 0 ? byPath : namespace.compareTo(other.namespace);
    }
}
