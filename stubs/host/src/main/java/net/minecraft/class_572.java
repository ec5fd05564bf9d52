// Stand-in for Minecraft 1.20.1's BipedEntityModel (intermediary class_572): the humanoid model and its arm poses.
package net.minecraft;

import com.google.common.collect.ImmutableList;

import java.util.function.Function;

public class class_572<T extends class_1309> extends class_4592<T> implements class_3881, class_3882 {
    public final class_630 field_3398;
    public final class_630 field_3394;
    public final class_630 field_3391;
    public final class_630 field_3401;
    public final class_630 field_27433;
    public final class_630 field_3392;
    public final class_630 field_3397;
    public class_573 field_3399 = class_573.field_3409;
    public class_573 field_3395 = class_573.field_3409;
    public boolean field_3400;
    public float field_3396;

    public class_572(class_630 root) {
        this(root, class_1921::method_23578);
    }

    public class_572(class_630 root, Function<class_2960, class_1921> layerFactory) {
        super(layerFactory);
        this.field_3398 = root.method_32086("head");
        this.field_3394 = root.method_32086("hat");
        this.field_3391 = root.method_32086("body");
        this.field_3401 = root.method_32086("right_arm");
        this.field_27433 = root.method_32086("left_arm");
        this.field_3392 = root.method_32086("right_leg");
        this.field_3397 = root.method_32086("left_leg");
    }

    public static class_5609 method_32011(class_5605 dilation, float pivotOffsetY) {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        root.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32098(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, dilation), class_5603.method_32090(0.0F, pivotOffsetY, 0.0F));
        root.method_32117("hat", class_5606.method_32108().method_32101(32, 0).method_32098(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, dilation.method_32094(0.5F)), class_5603.method_32090(0.0F, pivotOffsetY, 0.0F));
        root.method_32117("body", class_5606.method_32108().method_32101(16, 16).method_32098(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, dilation), class_5603.method_32090(0.0F, pivotOffsetY, 0.0F));
        root.method_32117("right_arm", class_5606.method_32108().method_32101(40, 16).method_32098(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, dilation), class_5603.method_32090(-5.0F, 2.0F + pivotOffsetY, 0.0F));
        root.method_32117("left_arm", class_5606.method_32108().method_32101(40, 16).method_32096().method_32098(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, dilation), class_5603.method_32090(5.0F, 2.0F + pivotOffsetY, 0.0F));
        root.method_32117("right_leg", class_5606.method_32108().method_32101(0, 16).method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, dilation), class_5603.method_32090(-1.9F, 12.0F + pivotOffsetY, 0.0F));
        root.method_32117("left_leg", class_5606.method_32108().method_32101(0, 16).method_32096().method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, dilation), class_5603.method_32090(1.9F, 12.0F + pivotOffsetY, 0.0F));
        return data;
    }

    @Override
    protected Iterable<class_630> method_22946() {
        return ImmutableList.of(field_3398);
    }

    @Override
    protected Iterable<class_630> method_22948() {
        return ImmutableList.of(field_3391, field_3401, field_27433, field_3392, field_3397, field_3394);
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        method_17087(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
    }

    // Walking pose: head follows the look angles, arms and legs swing against each other.
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        field_3398.field_3675 = headYaw * ((float) Math.PI / 180F);
        field_3398.field_3654 = headPitch * ((float) Math.PI / 180F);
        field_3391.field_3675 = 0.0F;
        field_3391.field_3654 = 0.0F;
        field_3401.field_3654 = class_3532.method_15362(limbAngle * 0.6662F + (float) Math.PI) * limbDistance;
        field_27433.field_3654 = class_3532.method_15362(limbAngle * 0.6662F) * limbDistance;
        field_3401.field_3675 = 0.0F;
        field_27433.field_3675 = 0.0F;
        field_3401.field_3674 = 0.0F;
        field_27433.field_3674 = 0.0F;
        field_3392.field_3654 = class_3532.method_15362(limbAngle * 0.6662F) * 1.4F * limbDistance;
        field_3397.field_3654 = class_3532.method_15362(limbAngle * 0.6662F + (float) Math.PI) * 1.4F * limbDistance;
        field_3392.field_3675 = 0.0F;
        field_3397.field_3675 = 0.0F;
        // Riding leaves leg yaw and roll at zero here, unlike Minecraft, which splays the legs
        // with a yaw of π/10 and a small roll, mirrored for each side.
        if (field_3449) {
            field_3401.field_3654 -= (float) Math.PI / 5F;
            field_27433.field_3654 -= (float) Math.PI / 5F;
            field_3392.field_3654 = -1.4137167F;
            field_3397.field_3654 = -1.4137167F;
        }
        poseArm(field_3401, field_3395);
        poseArm(field_27433, field_3399);
        // Only pitches change when field_3400 is set here, unlike Minecraft, which also shifts the
        // pivots of the head, body, arms and legs and moves the legs back.
        if (field_3400) {
            field_3391.field_3654 = 0.5F;
            field_3401.field_3654 += 0.4F;
            field_27433.field_3654 += 0.4F;
        }
        // This pose code never reads field_3447, unlike Minecraft, which turns the body and the
        // swinging arm by that swing progress.
        if (field_3395 != class_573.field_3408 && field_3395 != class_573.field_3405) {
            class_4896.method_29350(field_3401, animationProgress, 1.0F);
            class_4896.method_29350(field_27433, animationProgress, -1.0F);
        }
        field_3394.method_17138(field_3398);
    }

    private static void poseArm(class_630 arm, class_573 pose) {
        switch (pose) {
            case field_3410 -> arm.field_3654 = arm.field_3654 * 0.5F - (float) Math.PI / 10F;
            // Only the pitch is set here, unlike Minecraft, which also turns the arm's yaw by π/6,
            // mirrored for each side.
            case field_3406 -> arm.field_3654 = arm.field_3654 * 0.5F - 0.9424779F;
            case field_3407 -> arm.field_3654 = arm.field_3654 * 0.5F - (float) Math.PI;
            // Remaining poses change nothing here, unlike Minecraft, which gives them their own
            // arm angles, such as aiming both arms for a bow.
            default -> {
            }
        }
    }

    public void method_2818(class_572<T> model) {
        super.method_17081(model);
        model.field_3399 = this.field_3399;
        model.field_3395 = this.field_3395;
        model.field_3400 = this.field_3400;
        model.field_3398.method_17138(this.field_3398);
        model.field_3394.method_17138(this.field_3394);
        model.field_3391.method_17138(this.field_3391);
        model.field_3401.method_17138(this.field_3401);
        model.field_27433.method_17138(this.field_27433);
        model.field_3392.method_17138(this.field_3392);
        model.field_3397.method_17138(this.field_3397);
    }

    public void method_2805(boolean visible) {
        field_3398.field_3665 = visible;
        field_3394.field_3665 = visible;
        field_3391.field_3665 = visible;
        field_3401.field_3665 = visible;
        field_27433.field_3665 = visible;
        field_3392.field_3665 = visible;
        field_3397.field_3665 = visible;
    }

    protected float method_2804(float progress, float start, float end) {
        float delta = (end - start) % ((float) Math.PI * 2F);
        if (delta < -(float) Math.PI) {
            delta += (float) Math.PI * 2F;
        }
        if (delta >= (float) Math.PI) {
            delta -= (float) Math.PI * 2F;
        }
        return start + progress * delta;
    }

    protected class_630 method_2808(class_1306 arm) {
        return arm == class_1306.field_6182 ? field_27433 : field_3401;
    }

    @Override
    public void method_2803(class_1306 arm, class_4587 matrices) {
        method_2808(arm).method_22703(matrices);
    }

    @Override
    public class_630 method_2838() {
        return field_3398;
    }

    public enum class_573 {
        field_3409(false),
        field_3410(false),
        field_3406(false),
        field_3403(true),
        field_3407(false),
        field_3405(true),
        field_3408(true),
        field_27434(false),
        field_39071(false),
        field_42877(false);

        private final boolean twoHanded;

        class_573(boolean twoHanded) {
            this.twoHanded = twoHanded;
        }

        public boolean method_30156() {
            return twoHanded;
        }
    }
}
