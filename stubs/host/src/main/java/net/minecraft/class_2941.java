// Stand-in for Minecraft 1.20.1's TrackedDataHandler (intermediary class_2941): writes and reads one kind of synced value.
package net.minecraft;

public interface class_2941<T> {
    void method_12715(class_2540 buf, T value);

    T method_12716(class_2540 buf);

    default class_2940<T> method_12717(int id) {
        return new class_2940<>(id, this);
    }

    T method_12714(T value);
}
