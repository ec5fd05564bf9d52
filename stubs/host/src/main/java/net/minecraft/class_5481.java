// Stand-in for Minecraft 1.20.1's OrderedText (intermediary class_5481): text prepared for drawing.
package net.minecraft;

@FunctionalInterface
public interface class_5481 {
    /** The characters this text draws (drawing itself draws nothing here). */
    String asString();
}
