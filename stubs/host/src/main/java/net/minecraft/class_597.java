// Stand-in for Minecraft 1.20.1's QuadrupedEntityModel (intermediary class_597): head, body and four legs.
package net.minecraft;

import com.google.common.collect.ImmutableList;

public abstract class class_597<T extends class_1297> extends class_4592<T> {
    protected final class_630 field_3535;
    protected final class_630 field_3538;
    protected final class_630 field_27476;
    protected final class_630 field_27477;
    protected final class_630 field_27478;
    protected final class_630 field_27479;

    /**
     * The game's constructor also takes settings for scaling and offsetting a child's head and
     * body, and passes them to its parent. This stub takes only the root and passes none of them
     * on.
     */
    protected class_597(class_630 root) {
        this.field_3535 = root.method_32086("head");
        this.field_3538 = root.method_32086("body");
        this.field_27476 = root.method_32086("right_hind_leg");
        this.field_27477 = root.method_32086("left_hind_leg");
        this.field_27478 = root.method_32086("right_front_leg");
        this.field_27479 = root.method_32086("left_front_leg");
    }

    public static class_5609 method_32033(int stanceWidth, class_5605 dilation) {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        float legY = 24 - stanceWidth;
        root.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32098(-4.0F, -4.0F, -8.0F, 8.0F, 8.0F, 8.0F, dilation), class_5603.method_32090(0.0F, 18 - stanceWidth, -6.0F));
        root.method_32117("body", class_5606.method_32108().method_32101(28, 8).method_32098(-5.0F, -10.0F, -7.0F, 10.0F, 16.0F, 8.0F, dilation), class_5603.method_32091(0.0F, 17 - stanceWidth, 2.0F, (float) Math.PI / 2F, 0.0F, 0.0F));
        class_5606 leg = class_5606.method_32108().method_32101(0, 16).method_32098(-2.0F, 0.0F, -2.0F, 4.0F, stanceWidth, 4.0F, dilation);
        root.method_32117("right_hind_leg", leg, class_5603.method_32090(-3.0F, legY, 7.0F));
        root.method_32117("left_hind_leg", leg, class_5603.method_32090(3.0F, legY, 7.0F));
        root.method_32117("right_front_leg", leg, class_5603.method_32090(-3.0F, legY, -5.0F));
        root.method_32117("left_front_leg", leg, class_5603.method_32090(3.0F, legY, -5.0F));
        return data;
    }

    @Override
    protected Iterable<class_630> method_22946() {
        return ImmutableList.of(field_3535);
    }

    @Override
    protected Iterable<class_630> method_22948() {
        return ImmutableList.of(field_3538, field_27476, field_27477, field_27478, field_27479);
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        field_3535.field_3654 = headPitch * ((float) Math.PI / 180F);
        field_3535.field_3675 = headYaw * ((float) Math.PI / 180F);
        field_27476.field_3654 = class_3532.method_15362(limbAngle * 0.6662F) * 1.4F * limbDistance;
        field_27477.field_3654 = class_3532.method_15362(limbAngle * 0.6662F + (float) Math.PI) * 1.4F * limbDistance;
        field_27478.field_3654 = class_3532.method_15362(limbAngle * 0.6662F + (float) Math.PI) * 1.4F * limbDistance;
        field_27479.field_3654 = class_3532.method_15362(limbAngle * 0.6662F) * 1.4F * limbDistance;
    }
}
