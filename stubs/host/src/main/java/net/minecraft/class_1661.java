// Stand-in for Minecraft 1.20.1's PlayerInventory (intermediary class_1661): 36 main slots (0-8 the hotbar), 4 armour, off hand.
package net.minecraft;

public class class_1661 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    public int field_7545;
    public final class_1657 field_7546;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    public class_1799 method_7391() {
        return field_7545 >= 0 && field_7545 < 9 ? field_7547.get(field_7545) : class_1799.field_8037;
    }

    public class_1799 method_7372(int slot) {
        return field_7548.get(slot);
    }

    public int method_5439() {
        return field_7547.size() + field_7548.size() + field_7544.size();
    }

    /** Slots 0-35 main, 36-39 armour (feet first), 40 off hand. */
    public class_1799 method_5438(int slot) {
        if (slot < 36) {
            return field_7547.get(slot);
        }
        // Slots past 40 throw here, where the game returns the empty stack.
        return slot < 40 ? field_7548.get(slot - 36) : field_7544.get(slot - 40);
    }

    public void method_5447(int slot, class_1799 stack) {
        if (slot < 36) {
            field_7547.set(slot, stack);
        } else if (slot < 40) {
            field_7548.set(slot - 36, stack);
        } else {
            // Slots past 40 throw here, where the game ignores them.
            field_7544.set(slot - 40, stack);
        }
    }

    public class_2499 method_7384(class_2499 list) {
        for (int i = 0; i < method_5439(); i++) {
            if (!method_5438(i).method_7960()) {
                class_2487 tag = new class_2487();
                tag.method_10567("Slot", (byte) (i < 36 ? i : i < 40 ? 100 + i - 36 : 150));
                method_5438(i).method_7953(tag);
                list.add(tag);
            }
        }
        return list;
    }

    public void method_7397(class_2499 list) {
        for (int i = 0; i < method_5439(); i++) {
            method_5447(i, class_1799.field_8037);
        }
        for (int i = 0; i < list.size(); i++) {
            class_2487 tag = list.method_10602(i);
            int slot = tag.method_10571("Slot") & 255;
            int index = slot < 36 ? slot : slot >= 100 && slot < 104 ? 36 + slot - 100 : slot == 150 ? 40 : -1;
            if (index >= 0) {
                method_5447(index, class_1799.method_7915(tag));
            }
        }
    }
}
