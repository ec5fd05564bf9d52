// Stand-in for Minecraft 1.20.1's InvalidIdentifierException (intermediary class_151).
package net.minecraft;

public class class_151 extends RuntimeException {
    public class_151(String message) {
        super(message);
    }
}
