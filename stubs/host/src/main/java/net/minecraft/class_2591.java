// Stand-in for Minecraft 1.20.1's BlockEntityType (intermediary class_2591); the game registers none here.
package net.minecraft;

public class class_2591<T> {
}
