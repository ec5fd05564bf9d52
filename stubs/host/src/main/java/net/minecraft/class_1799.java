// Stand-in for Minecraft 1.20.1's ItemStack (intermediary class_1799): an item, a count and an NBT tag.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Objects;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null);
    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7933(int amount) {
        method_7939(count + amount);
    }

    public void method_7934(int amount) {
        method_7933(-amount);
    }

    public int method_7914() {
        return method_7909().method_7882();
    }

    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        if (nbt != null) {
            copy.nbt = nbt.method_10553();
        }
        return copy;
    }

    public class_1799 method_46651(int count) {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = method_7972();
        copy.method_7939(count);
        return copy;
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && Objects.equals(a.nbt, b.nbt);
    }

    public static boolean method_7973(class_1799 a, class_1799 b) {
        if (a.method_7960() && b.method_7960()) {
            return true;
        }
        return a.method_7947() == b.method_7947() && method_31577(a, b);
    }

    // --- NBT ---

    public boolean method_7985() {
        return !method_7960() && nbt != null && !nbt.method_33133();
    }

    public class_2487 method_7969() {
        return nbt;
    }

    public class_2487 method_7948() {
        if (nbt == null) {
            nbt = new class_2487();
        }
        return nbt;
    }

    public void method_7980(class_2487 nbt) {
        // The game also lets the item post-process the new tag; this stub only stores it.
        this.nbt = nbt;
    }

    public class_2487 method_7941(String key) {
        return nbt != null && nbt.method_10573(key, 10) ? nbt.method_10562(key) : null;
    }

    public class_2487 method_7911(String key) {
        if (nbt != null && nbt.method_10573(key, 10)) {
            return nbt.method_10562(key);
        }
        class_2487 sub = new class_2487();
        method_7948().method_10566(key, sub);
        return sub;
    }

    public class_2487 method_7953(class_2487 out) {
        class_2960 id = class_7923.field_41178.method_10221(method_7909());
        out.method_10582("id", id == null ? "minecraft:air" : id.toString());
        out.method_10567("Count", (byte) count);
        if (nbt != null) {
            out.method_10566("tag", nbt.method_10553());
        }
        return out;
    }

    public static class_1799 method_7915(class_2487 in) {
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_12829(in.method_10558("id")));
        class_1799 stack = new class_1799(item, in.method_10571("Count"));
        if (in.method_10573("tag", 10)) {
            stack.nbt = in.method_10562("tag").method_10553();
        }
        return stack.method_7960() ? field_8037 : stack;
    }

    // --- name ---

    public class_2561 method_7964() {
        class_2487 display = method_7941("display");
        if (display != null && display.method_10573("Name", 8)) {
            try {
                // Only the "text" field of the saved JSON is read, so a name the game would parse
                // as styled or translatable text is dropped here, and its tag removed.
                JsonObject json = JsonParser.parseString(display.method_10558("Name")).getAsJsonObject();
                return class_2561.method_43470(json.get("text").getAsString());
            } catch (RuntimeException e) {
                display.method_10551("Name");
            }
        }
        return method_7909().method_7864(this);
    }

    public class_1799 method_7977(class_2561 name) {
        class_2487 display = method_7911("display");
        if (name != null) {
            JsonObject json = new JsonObject();
            // Only the plain string is saved; the game serialises the whole text with its style.
            json.addProperty("text", name.getString());
            display.method_10582("Name", json.toString());
        } else {
            display.method_10551("Name");
        }
        return this;
    }

    public boolean method_7938() {
        class_2487 display = method_7941("display");
        return display != null && display.method_10573("Name", 8);
    }

    public boolean method_7958() {
        return method_7909().method_7886(this);
    }

    // --- use ---

    public class_1839 method_7976() {
        return method_7909().method_7853(this);
    }

    public int method_7935() {
        return method_7909().method_7881(this);
    }

    public class_1271<class_1799> method_7913(class_1937 world, class_1657 user, class_1268 hand) {
        return method_7909().method_7836(world, user, hand);
    }

    public class_1269 method_7981(class_1838 context) {
        // Unlike the game, no adventure-mode placement check and no usage statistic.
        return method_7909().method_7884(context);
    }

    public class_1269 method_7920(class_1657 user, class_1309 entity, class_1268 hand) {
        return method_7909().method_7847(this, user, entity, hand);
    }

    public class_1799 method_7910(class_1937 world, class_1309 user) {
        return method_7909().method_7861(this, world, user);
    }

    public void method_7930(class_1937 world, class_1309 user, int remainingUseTicks) {
        method_7909().method_7840(this, world, user, remainingUseTicks);
    }

    public String method_7922() {
        return method_7909().method_7866(this);
    }

    @Override
    public String toString() {
        // Prints the full identifier, where the game prints the item's path alone.
        return method_7947() + " " + class_7923.field_41178.method_10221(method_7909());
    }
}
