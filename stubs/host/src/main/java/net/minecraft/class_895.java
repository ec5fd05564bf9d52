// Stand-in for Minecraft 1.20.1's EnderDragonEntityRenderer (intermediary class_895) and its DragonEntityModel.
package net.minecraft;

public class class_895 extends class_897<class_1510> {
    static final class_5601 LAYER = class_5602.create("ender_dragon", "main");
    private static final class_2960 field_4670 = new class_2960("textures/entity/enderdragon/dragon.png");
    public final class_625 field_21008;

    public class_895(class_5617.class_5618 context) {
        super(context);
        this.field_4673 = 0.5F;
        this.field_21008 = new class_625(context.method_32167(LAYER));
    }

    @Override
    public void method_3936(class_1510 dragon, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        // Unlike Minecraft, which turns and tilts the body from the dragon's recorded flight
        // segments, this turns it only by the given yaw, and no death dissolve, eye glow or
        // crystal beam is drawn afterwards.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F - yaw));
        matrices.method_22905(-1.0F, -1.0F, 1.0F);
        matrices.method_46416(0.0F, -1.501F, 0.0F);
        field_21008.method_2816(dragon, 0.0F, 0.0F, tickDelta);
        field_21008.method_2819(dragon, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        class_4588 vertices = vertexConsumers.getBuffer(class_1921.method_23578(field_4670));
        field_21008.method_2828(matrices, vertices, light, class_4608.method_23624(0.0F, dragon.field_6235 > 0), 1.0F, 1.0F, 1.0F, 1.0F);
        matrices.method_22909();
        super.method_3936(dragon, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override
    public class_2960 method_3931(class_1510 dragon) {
        return field_4670;
    }

    public static class_5607 method_32165() {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        // Minecraft's head also has two scales and two nostrils; here it is only the lip and the
        // skull block.
        class_5610 head = root.method_32117("head", class_5606.method_32108().method_32101(176, 44).method_32097(-6.0F, -1.0F, -24.0F, 12.0F, 5.0F, 16.0F)
                .method_32101(112, 30).method_32097(-8.0F, -8.0F, -10.0F, 16.0F, 16.0F, 16.0F), class_5603.method_32090(0.0F, 20.0F, -62.0F));
        head.method_32117("jaw", class_5606.method_32108().method_32101(176, 65).method_32097(-6.0F, 0.0F, -16.0F, 12.0F, 4.0F, 16.0F), class_5603.method_32090(0.0F, 4.0F, -8.0F));
        root.method_32117("neck", class_5606.method_32108().method_32101(192, 104).method_32097(-5.0F, -5.0F, -5.0F, 10.0F, 10.0F, 10.0F), class_5603.method_32090(0.0F, 20.0F, -50.0F));
        class_5610 body = root.method_32117("body", class_5606.method_32108().method_32101(0, 0).method_32097(-12.0F, 0.0F, -16.0F, 24.0F, 24.0F, 64.0F), class_5603.method_32090(0.0F, 4.0F, 8.0F));
        for (String side : new String[]{"left", "right"}) {
            float sign = side.equals("left") ? 1.0F : -1.0F;
            // Minecraft's wings and wing tips each add a flat membrane cuboid; here each is only
            // its bone.
            class_5610 wing = body.method_32117(side + "_wing", class_5606.method_32108().method_32101(112, 88).method_32106(sign < 0).method_32097(sign > 0 ? 0.0F : -56.0F, -4.0F, -4.0F, 56.0F, 8.0F, 8.0F), class_5603.method_32090(12.0F * sign, 2.0F, -6.0F));
            wing.method_32117(side + "_wing_tip", class_5606.method_32108().method_32101(112, 136).method_32106(sign < 0).method_32097(sign > 0 ? 0.0F : -56.0F, -2.0F, -2.0F, 56.0F, 4.0F, 4.0F), class_5603.method_32090(56.0F * sign, 0.0F, 0.0F));
            class_5610 frontLeg = body.method_32117(side + "_front_leg", class_5606.method_32108().method_32101(112, 104).method_32097(-4.0F, -4.0F, -4.0F, 8.0F, 24.0F, 8.0F), class_5603.method_32090(12.0F * sign, 20.0F, 2.0F));
            class_5610 frontTip = frontLeg.method_32117(side + "_front_leg_tip", class_5606.method_32108().method_32101(226, 138).method_32097(-3.0F, -1.0F, -3.0F, 6.0F, 24.0F, 6.0F), class_5603.method_32090(0.0F, 20.0F, -1.0F));
            frontTip.method_32117(side + "_front_foot", class_5606.method_32108().method_32101(144, 104).method_32097(-4.0F, 0.0F, -12.0F, 8.0F, 4.0F, 16.0F), class_5603.method_32090(0.0F, 23.0F, 0.0F));
            class_5610 hindLeg = body.method_32117(side + "_hind_leg", class_5606.method_32108().method_32101(0, 0).method_32097(-8.0F, -4.0F, -8.0F, 16.0F, 32.0F, 16.0F), class_5603.method_32090(16.0F * sign, 16.0F, 42.0F));
            class_5610 hindTip = hindLeg.method_32117(side + "_hind_leg_tip", class_5606.method_32108().method_32101(196, 0).method_32097(-6.0F, -2.0F, 0.0F, 12.0F, 32.0F, 12.0F), class_5603.method_32090(0.0F, 32.0F, -4.0F));
            hindTip.method_32117(side + "_hind_foot", class_5606.method_32108().method_32101(112, 0).method_32097(-9.0F, 0.0F, -20.0F, 18.0F, 6.0F, 24.0F), class_5603.method_32090(0.0F, 31.0F, 4.0F));
        }
        return class_5607.method_32110(data, 256, 256);
    }

    public static class class_625 extends class_583<class_1510> {
        private final class_630 field_3630;
        private final class_630 field_3637;
        private final class_630 field_3631;
        private final class_630 field_3627;
        private final class_630 field_3629;
        private final class_630 field_21548;
        private final class_630 field_21549;
        private final class_630 field_21550;
        private final class_630 field_21551;
        private final class_630 field_21552;
        private final class_630 field_21553;
        private final class_630 field_21554;
        private final class_630 field_21555;
        private final class_630 field_3635;
        private final class_630 field_3632;
        private final class_630 field_3634;
        private final class_630 field_3625;
        private final class_630 field_3633;
        private final class_630 field_3626;
        private final class_630 field_3628;
        public class_1510 field_21441;
        private float field_21442;

        public class_625(class_630 root) {
            this.field_3630 = root.method_32086("head");
            this.field_3631 = field_3630.method_32086("jaw");
            this.field_3637 = root.method_32086("neck");
            this.field_3627 = root.method_32086("body");
            this.field_3629 = field_3627.method_32086("left_wing");
            this.field_21548 = field_3629.method_32086("left_wing_tip");
            this.field_21549 = field_3627.method_32086("left_front_leg");
            this.field_21550 = field_21549.method_32086("left_front_leg_tip");
            this.field_21551 = field_21550.method_32086("left_front_foot");
            this.field_21552 = field_3627.method_32086("left_hind_leg");
            this.field_21553 = field_21552.method_32086("left_hind_leg_tip");
            this.field_21554 = field_21553.method_32086("left_hind_foot");
            this.field_21555 = field_3627.method_32086("right_wing");
            this.field_3635 = field_21555.method_32086("right_wing_tip");
            this.field_3632 = field_3627.method_32086("right_front_leg");
            this.field_3634 = field_3632.method_32086("right_front_leg_tip");
            this.field_3625 = field_3634.method_32086("right_front_foot");
            this.field_3633 = field_3627.method_32086("right_hind_leg");
            this.field_3626 = field_3633.method_32086("right_hind_leg_tip");
            this.field_3628 = field_3626.method_32086("right_hind_foot");
        }

        @Override
        public void method_2816(class_1510 dragon, float limbAngle, float limbDistance, float tickDelta) {
            this.field_21441 = dragon;
            this.field_21442 = tickDelta;
        }

        @Override
        public void method_2819(class_1510 dragon, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        }

        @Override
        public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
            // Minecraft poses every part here from the dragon's segments, draws the neck five
            // times and a twelve-piece tail, and flaps the wings; this draws head, neck and body
            // once each at their built pivots, with the wings and legs drawn only as children of
            // the body.
            field_3630.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
            field_3637.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
            field_3627.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        }
    }
}
