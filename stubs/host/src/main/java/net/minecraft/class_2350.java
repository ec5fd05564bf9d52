// Stand-in for Minecraft 1.20.1's Direction (intermediary class_2350).
package net.minecraft;

import java.util.Locale;

public enum class_2350 {
    field_11033(0, -1, 0),
    field_11036(0, 1, 0),
    field_11043(0, 0, -1),
    field_11035(0, 0, 1),
    field_11039(-1, 0, 0),
    field_11034(1, 0, 0);

    private final int dx;
    private final int dy;
    private final int dz;

    class_2350(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public int method_10148() {
        return dx;
    }

    public int method_10164() {
        return dy;
    }

    public int method_10165() {
        return dz;
    }

    /** The name the game gives the face: down, up, north, south, west, east. */
    public String method_10151() {
        return new String[]{"down", "up", "north", "south", "west", "east"}[ordinal()];
    }

    /**
     * A null name throws NullPointerException here, while Minecraft's byName returns null for it.
     */
    public static class_2350 method_10168(String name) {
        for (class_2350 d : values()) {
            if (d.method_10151().equals(name.toLowerCase(Locale.ROOT))) {
                return d;
            }
        }
        return null;
    }
}
