// Stand-in for Minecraft 1.20.1's Selectable (intermediary class_6379): marks an element that narration and focus can select.
package net.minecraft;

public interface class_6379 {
}
