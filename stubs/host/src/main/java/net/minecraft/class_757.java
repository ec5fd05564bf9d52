// Stand-in for Minecraft 1.20.1's GameRenderer (intermediary class_757): sets up the camera and draws the world.
package net.minecraft;

import org.joml.Matrix4f;

public class class_757 {
    // The stand-in options have no field of view setting; this is the game's default one.
    private static final double FOV_DEGREES = 70.0;
    private final class_310 field_4015;
    private final class_4184 field_18765 = new class_4184();
    private final class_765 field_4028 = new class_765();

    public class_757(class_310 client) {
        this.field_4015 = client;
    }

    public class_4184 method_19418() {
        return field_18765;
    }

    public class_765 method_22974() {
        return field_4028;
    }

    // A frame: the world, seen from the local player, when there is one.
    public void method_3192(float tickDelta, long startTime, boolean tick) {
        if (field_4015.field_1687 != null && field_4015.field_1724 != null) {
            method_3188(tickDelta, startTime, new class_4587());
        }
    }

    public void method_3188(float tickDelta, long limitTime, class_4587 matrices) {
        class_3695 profiler = field_4015.field_1687.method_16107();
        profiler.method_15396("level");
        field_4028.method_3313(tickDelta);
        field_18765.method_19321(field_4015.field_1687, field_4015.field_1724, false, false, tickDelta);
        field_4015.method_1561().method_3941(field_4015.field_1687, field_18765, field_4015.field_1724);
        Matrix4f projection = method_22973(FOV_DEGREES);
        matrices.method_22907(class_7833.field_40714.rotationDegrees(field_18765.method_19329()));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(field_18765.method_19330() + 180.0F));
        field_4015.field_1769.method_22710(matrices, tickDelta, limitTime, true, field_18765, this, field_4028, projection);
        profiler.method_15407();
    }

    public Matrix4f method_22973(double fov) {
        class_1041 window = field_4015.method_22683();
        float aspect = (float) window.method_4489() / (float) window.method_4506();
        return new Matrix4f().perspective((float) Math.toRadians(fov), aspect, 0.05F, 1024.0F);
    }
}
