// Stand-in for Minecraft 1.20.1's Equipment (intermediary class_5151): an item worn in one slot.
package net.minecraft;

public interface class_5151 {
    class_1304 method_7685();
}
