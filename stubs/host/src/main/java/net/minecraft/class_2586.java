// Stand-in for Minecraft 1.20.1's BlockEntity (intermediary class_2586): only named as a type by the renderers.
package net.minecraft;

public abstract class class_2586 {
}
