// Stand-in for Minecraft 1.20.1's PlayerEntityModel (intermediary class_591): the biped with overlay layers, ears and cape.
package net.minecraft;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

public class class_591<T extends class_1309> extends class_572<T> {
    public final class_630 field_3484;
    public final class_630 field_3486;
    public final class_630 field_3482;
    public final class_630 field_3479;
    public final class_630 field_3483;
    public final class_630 field_3485;
    public final class_630 field_3481;
    public final boolean field_3480;

    public class_591(class_630 root, boolean thinArms) {
        super(root, class_1921::method_23580);
        this.field_3480 = thinArms;
        this.field_3481 = root.method_32086("ear");
        this.field_3485 = root.method_32086("cloak");
        this.field_3484 = root.method_32086("left_sleeve");
        this.field_3486 = root.method_32086("right_sleeve");
        this.field_3482 = root.method_32086("left_pants");
        this.field_3479 = root.method_32086("right_pants");
        this.field_3483 = root.method_32086("jacket");
    }

    public static class_5609 method_32028(class_5605 dilation, boolean slim) {
        class_5609 data = class_572.method_32011(dilation, 0.0F);
        class_5610 root = data.method_32111();
        root.method_32117("ear", class_5606.method_32108().method_32101(24, 0).method_32098(-3.0F, -6.0F, -1.0F, 6.0F, 6.0F, 1.0F, dilation), class_5603.field_27701);
        root.method_32117("cloak", class_5606.method_32108().method_32101(0, 0).method_32099(-5.0F, 0.0F, -1.0F, 10.0F, 16.0F, 1.0F, dilation, 1.0F, 0.5F), class_5603.method_32090(0.0F, 0.0F, 0.0F));
        float armWidth = slim ? 3.0F : 4.0F;
        float armPivotY = slim ? 2.5F : 2.0F;
        class_5605 outer = dilation.method_32094(0.25F);
        root.method_32117("left_arm", class_5606.method_32108().method_32101(32, 48).method_32098(-1.0F, -2.0F, -2.0F, armWidth, 12.0F, 4.0F, dilation), class_5603.method_32090(5.0F, armPivotY, 0.0F));
        root.method_32117("right_arm", class_5606.method_32108().method_32101(40, 16).method_32098(1.0F - armWidth, -2.0F, -2.0F, armWidth, 12.0F, 4.0F, dilation), class_5603.method_32090(-5.0F, armPivotY, 0.0F));
        root.method_32117("left_sleeve", class_5606.method_32108().method_32101(48, 48).method_32098(-1.0F, -2.0F, -2.0F, armWidth, 12.0F, 4.0F, outer), class_5603.method_32090(5.0F, armPivotY, 0.0F));
        root.method_32117("right_sleeve", class_5606.method_32108().method_32101(40, 32).method_32098(1.0F - armWidth, -2.0F, -2.0F, armWidth, 12.0F, 4.0F, outer), class_5603.method_32090(-5.0F, armPivotY, 0.0F));
        root.method_32117("left_leg", class_5606.method_32108().method_32101(16, 48).method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, dilation), class_5603.method_32090(1.9F, 12.0F, 0.0F));
        root.method_32117("left_pants", class_5606.method_32108().method_32101(0, 48).method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, outer), class_5603.method_32090(1.9F, 12.0F, 0.0F));
        root.method_32117("right_pants", class_5606.method_32108().method_32101(0, 32).method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, outer), class_5603.method_32090(-1.9F, 12.0F, 0.0F));
        root.method_32117("jacket", class_5606.method_32108().method_32101(16, 32).method_32098(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, outer), class_5603.field_27701);
        return data;
    }

    @Override
    protected Iterable<class_630> method_22948() {
        return Iterables.concat(super.method_22948(), ImmutableList.of(field_3482, field_3479, field_3484, field_3486, field_3483));
    }

    public void method_2824(class_4587 matrices, class_4588 vertices, int light, int overlay) {
        field_3481.method_17138(field_3398);
        field_3481.field_3657 = 0.0F;
        field_3481.field_3656 = 0.0F;
        field_3481.method_22698(matrices, vertices, light, overlay);
    }

    public void method_2823(class_4587 matrices, class_4588 vertices, int light, int overlay) {
        field_3485.method_22698(matrices, vertices, light, overlay);
    }

    @Override
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        super.method_17087(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
        field_3482.method_17138(field_3397);
        field_3479.method_17138(field_3392);
        field_3484.method_17138(field_27433);
        field_3486.method_17138(field_3401);
        field_3483.method_17138(field_3391);
        // Only the cape's pivot Y changes here, and by sneaking alone; Minecraft sets both its
        // pivot Y and pivot Z and picks the values by sneaking and by whether chest armor is worn.
        field_3485.field_3656 = field_3400 ? 2.0F : 0.0F;
    }

    @Override
    public void method_2805(boolean visible) {
        super.method_2805(visible);
        field_3484.field_3665 = visible;
        field_3486.field_3665 = visible;
        field_3482.field_3665 = visible;
        field_3479.field_3665 = visible;
        field_3483.field_3665 = visible;
    }

    @Override
    public void method_2803(class_1306 arm, class_4587 matrices) {
        class_630 part = method_2808(arm);
        if (field_3480) {
            float shift = 0.5F * (arm == class_1306.field_6183 ? 1 : -1);
            part.field_3657 += shift;
            part.method_22703(matrices);
            part.field_3657 -= shift;
        } else {
            part.method_22703(matrices);
        }
    }
}
