// Stand-in for Minecraft 1.20.1's Camera (intermediary class_4184): eye position and view rotation from the focused entity.
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 {
    private class_243 field_18712 = new class_243(0.0, 0.0, 0.0);
    private final Quaternionf field_21518 = new Quaternionf();
    private class_1297 field_18711;
    private boolean field_18709;
    private boolean field_18719;
    private float field_18717;
    private float field_18718;

    public void method_19321(class_1937 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta) {
        this.field_18709 = true;
        this.field_18711 = focusedEntity;
        this.field_18719 = thirdPerson;
        double x = class_3532.method_16436(tickDelta, focusedEntity.field_6014, focusedEntity.method_23317());
        double y = class_3532.method_16436(tickDelta, focusedEntity.field_6036, focusedEntity.method_23318());
        double z = class_3532.method_16436(tickDelta, focusedEntity.field_5969, focusedEntity.method_23321());
        // The eye sits at the entity's current eye height with no smoothing, and third person does
        // not pull the camera back, whereas the game moves it up to 4 blocks behind the entity.
        this.field_18712 = new class_243(x, y + focusedEntity.method_23320() - focusedEntity.method_23318(), z);
        method_19325(focusedEntity.method_36454() + (inverseView ? 180.0F : 0.0F), inverseView ? -focusedEntity.method_36455() : focusedEntity.method_36455());
    }

    protected void method_19325(float yaw, float pitch) {
        this.field_18718 = yaw;
        this.field_18717 = pitch;
        this.field_21518.rotationYXZ(-yaw * ((float) Math.PI / 180F), pitch * ((float) Math.PI / 180F), 0.0F);
    }

    public class_243 method_19326() {
        return field_18712;
    }

    public float method_19329() {
        return field_18717;
    }

    public float method_19330() {
        return field_18718;
    }

    public Quaternionf method_23767() {
        return field_21518;
    }

    public class_1297 method_19331() {
        return field_18711;
    }

    public boolean method_19332() {
        return field_18709;
    }

    public boolean method_19333() {
        return field_18719;
    }
}
