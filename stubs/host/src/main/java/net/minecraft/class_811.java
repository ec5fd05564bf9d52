// Stand-in for Minecraft 1.20.1's ModelTransformationMode (intermediary class_811).
package net.minecraft;

/**
 * Not a StringIdentifiable here, so there is no codec or index lookup, unlike Minecraft.
 */
public enum class_811 {
    field_4315(0, "none"),
    field_4323(1, "thirdperson_lefthand"),
    field_4320(2, "thirdperson_righthand"),
    field_4321(3, "firstperson_lefthand"),
    field_4322(4, "firstperson_righthand"),
    field_4316(5, "head"),
    field_4317(6, "gui"),
    field_4318(7, "ground"),
    field_4319(8, "fixed");

    private final byte field_42470;
    private final String field_42471;

    class_811(int index, String name) {
        this.field_42470 = (byte) index;
        this.field_42471 = name;
    }

    public byte method_48961() {
        return field_42470;
    }

    public boolean method_29998() {
        return this == field_4321 || this == field_4322;
    }
}
