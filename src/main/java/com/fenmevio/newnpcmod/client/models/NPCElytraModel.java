/*
 * Defines a two-part wing model for NPC entities and poses it every frame from the NPC's data.
 * createLayer builds the mesh with parts named left_wing and right_wing, and the constructor looks
 * them up from the baked root by those same names, so the strings must match in both places.
 * method_2819 works out one set of angles for the left wing, from the NPC's elytra progress or
 * else from the method_18276 check. It then mirrors those angles onto the right wing.
 */
package com.fenmevio.newnpcmod.client.models;

import com.google.common.collect.ImmutableList;
import com.fenmevio.newnpcmod.entity.NPCEntity;

import net.minecraft.class_243;
import net.minecraft.class_4592;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

public class NPCElytraModel<T extends NPCEntity> extends class_4592<T> {
    private final class_630 rightWing;
    private final class_630 leftWing;

    public NPCElytraModel(class_630 pRoot) {
        this.leftWing = pRoot.method_32086("left_wing");
        this.rightWing = pRoot.method_32086("right_wing");
    }

    public static class_5607 createLayer() {
        class_5609 meshdefinition = new class_5609();
        class_5610 partdefinition = meshdefinition.method_32111();
        class_5605 cubedeformation = new class_5605(1.0F);

        // Both wings use the same 10 by 20 by 2 box at texture offset (22, 0), inflated by 1.0.
        // They sit at x 5 and -5, and each rests at 0.2617994 rad (15 degrees) on X, with opposite
        // signs on Z.
        partdefinition.method_32117("left_wing", class_5606.method_32108().method_32101(22, 0).method_32098(-10.0F, 0.0F, 0.0F, 10.0F, 20.0F, 2.0F, cubedeformation), class_5603.method_32091(5.0F, 0.0F, 0.0F, 0.2617994F, 0.0F, -0.2617994F));
        // The right box spans x 0 to 10 instead of -10 to 0 and adds method_32096, so it reaches
        // the other way from its pivot.
        partdefinition.method_32117("right_wing", class_5606.method_32108().method_32101(22, 0).method_32096().method_32098(0.0F, 0.0F, 0.0F, 10.0F, 20.0F, 2.0F, cubedeformation), class_5603.method_32091(-5.0F, 0.0F, 0.0F, 0.2617994F, 0.0F, 0.2617994F));
        return class_5607.method_32110(meshdefinition, 64, 32);
    }

    protected Iterable<class_630> method_22946() {
        return ImmutableList.of();
    }

    protected Iterable<class_630> method_22948() {
        return ImmutableList.of(this.leftWing, this.rightWing);
    }

    @Override
    public void method_2819(T pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {

        float xRot = 0.2617994F;
        float zRot = -0.2617994F;
        float pivotY = 0.0F;
        float yRot = 0.0F;
        double elytraProgress = pEntity.getNpcData().getElytraProgress();

        if (elytraProgress > 0.0D) {
            float blend = 1.0F;

            // Progress is positive here, so the vector always points along (1, -1, 1). Its
            // normalized Y is -1/√3 ≈ -0.577, and blend comes out ≈ 1 - 0.577^1.5 ≈ 0.561 whatever
            // the progress.
            class_243 vec3 = new class_243(elytraProgress, -elytraProgress, elytraProgress);
            if (vec3.field_1351 < 0.0D) {
                class_243 normalized = vec3.method_1029();
                blend = 1.0F - (float) Math.pow(-normalized.field_1351, 1.5D);
            }

            // With blend ≈ 0.561, xRot ≈ 0.561·0.349 + 0.439·0.262 ≈ 0.311 and zRot ≈
            // 0.561·(-1.571) + 0.439·(-0.262) ≈ -0.997. Scaling by progress keeps those values at
            // progress 1, halves them at 0.5, and brings them toward 0 (not to the resting 15
            // degrees) as progress nears 0.
            xRot = blend * 0.34906584F + (1.0F - blend) * xRot;
            zRot = blend * -1.5707964F + (1.0F - blend) * zRot;
            // Wing spread follows the NPC's elytra progress
            xRot *= (float) elytraProgress;
            zRot *= (float) elytraProgress;
            yRot *= (float) elytraProgress;

        } else if (pEntity.method_18276()) {
            xRot = 0.6981317F;
            zRot = -0.7853982F;
            pivotY = 3.0F;
            yRot = 0.08726646F;
        }
        this.leftWing.field_3656 = pivotY;
        this.leftWing.field_3654 = xRot;
        this.leftWing.field_3674 = zRot;
        this.leftWing.field_3675 = yRot;

        // The right wing copies pivotY and the X rotation, but the Y and Z rotations are negated,
        // so the two wings stay mirror images.
        this.rightWing.field_3675 = -this.leftWing.field_3675;
        this.rightWing.field_3656 = this.leftWing.field_3656;
        this.rightWing.field_3654 = this.leftWing.field_3654;
        this.rightWing.field_3674 = -this.leftWing.field_3674;
    }
}
