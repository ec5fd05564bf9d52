// Stand-in for Minecraft 1.20.1's Dilation (intermediary class_5605): how far a cuboid grows on each axis.
package net.minecraft;

public class class_5605 {
    public static final class_5605 field_27715 = new class_5605(0.0F);
    final float field_27716;
    final float field_27717;
    final float field_27718;

    public class_5605(float radiusX, float radiusY, float radiusZ) {
        this.field_27716 = radiusX;
        this.field_27717 = radiusY;
        this.field_27718 = radiusZ;
    }

    public class_5605(float radius) {
        this(radius, radius, radius);
    }

    public class_5605 method_32094(float radius) {
        return new class_5605(field_27716 + radius, field_27717 + radius, field_27718 + radius);
    }

    public class_5605 method_32095(float radiusX, float radiusY, float radiusZ) {
        return new class_5605(field_27716 + radiusX, field_27717 + radiusY, field_27718 + radiusZ);
    }
}
