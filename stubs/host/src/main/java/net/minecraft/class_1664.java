// Stand-in for Minecraft 1.20.1's PlayerModelPart (intermediary class_1664): the skin layers a player can toggle.
package net.minecraft;

public enum class_1664 {
    field_7559(0, "cape"),
    field_7564(1, "jacket"),
    field_7568(2, "left_sleeve"),
    field_7570(3, "right_sleeve"),
    field_7566(4, "left_pants_leg"),
    field_7565(5, "right_pants_leg"),
    field_7563(6, "hat");

    private final int field_7561;
    private final int field_7560;
    private final String field_7569;

    class_1664(int id, String name) {
        this.field_7561 = id;
        this.field_7560 = 1 << id;
        this.field_7569 = name;
    }

    public int method_7430() {
        return field_7560;
    }

    public int method_35206() {
        return field_7561;
    }

    public String method_7429() {
        return field_7569;
    }
}
