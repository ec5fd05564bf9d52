/*
 * Builds the part layout for an NPC's humanoid model and, every frame, poses those parts from the
 * per-part transforms stored in the NPC's NPCData. method_17087 is the per-frame entry point. It
 * runs setupPlayerAnim only when the NPC's living animations are enabled, then poseLeftArm and
 * poseRightArm, then a sneak adjustment, and finally makes six paired parts follow their base
 * parts. Stored rotations are in degrees and are converted to radians before being added to
 * computed angles, and a part missing from the map falls back to all-zero transforms. The part
 * fields are mutated in place and keep their values between frames, so several blends read the
 * angle left by earlier steps or by the previous frame.
 */
package com.fenmevio.newnpcmod.client.models;

import com.fenmevio.newnpcmod.api.BodyPartTransforms;
import com.fenmevio.newnpcmod.api.NPCData;
import com.fenmevio.newnpcmod.client.screenshot.ScreenShotManager;
import com.fenmevio.newnpcmod.entity.NPCEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1306;
import net.minecraft.class_1764;
import net.minecraft.class_3532;
import net.minecraft.class_4896;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_572;
import net.minecraft.class_591;
import net.minecraft.class_630;

/**
 * Generic over NPCEntity so the pose code can read each NPC's NPCData straight from the entity
 * passed to method_17087.
 */
public class CustomPlayerModel<T extends NPCEntity> extends class_591<T> {

    /**
     * Shares its name with the "lunar_cloak" part that createMesh adds to the mesh.
     */
    public class_630 lunar_cloak;
    /**
     * Passes the root part and slim flag unchanged to class_591; no parts are looked up here.
     */
    public CustomPlayerModel(class_630 pRoot, boolean pSlim) {
        super(pRoot, pSlim);
    }

    /**
     * Starts from the mesh produced by class_572.method_32011 with the given deformation and a
     * 0.0F offset, then adds parts to its root by name through method_32117. Each call gives a
     * name, a cube builder and a pivot. pSlim only changes the arm and sleeve boxes: width 3 with
     * pivot height 2.5 when slim, and width 4 with pivot height 2.0 otherwise.
     */
    public static class_5609 createMesh(class_5605 pCubeDeformation, boolean pSlim) {
        class_5609 meshdefinition = class_572.method_32011(pCubeDeformation, 0.0F);
        class_5610 partdefinition = meshdefinition.method_32111();
        partdefinition.method_32117("ear", class_5606.method_32108().method_32101(24, 0).method_32098(-3.0F, -6.0F, -1.0F, 6.0F, 6.0F, 1.0F, pCubeDeformation), class_5603.field_27701);
        // The "cloak" and "lunar_cloak" parts are identical 10×16×1 boxes pivoted at the origin.
        // They are built with method_32099, which takes two extra float arguments (1.0F, 0.5F)
        // after the deformation.
        partdefinition.method_32117("cloak", class_5606.method_32108().method_32101(0, 0).method_32099(-5.0F, 0.0F, -1.0F, 10.0F, 16.0F, 1.0F, pCubeDeformation, 1.0F, 0.5F), class_5603.method_32090(0.0F, 0.0F, 0.0F));
        partdefinition.method_32117("lunar_cloak", class_5606.method_32108().method_32101(0, 0).method_32099(-5.0F, 0.0F, -1.0F, 10.0F, 16.0F, 1.0F, pCubeDeformation, 1.0F, 0.5F), class_5603.method_32090(0.0F, 0.0F, 0.0F));
        float f = 0.25F;
        if (pSlim) {
            partdefinition.method_32117("left_arm", class_5606.method_32108().method_32101(32, 48).method_32098(-1.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, pCubeDeformation), class_5603.method_32090(5.0F, 2.5F, 0.0F));
            partdefinition.method_32117("right_arm", class_5606.method_32108().method_32101(40, 16).method_32098(-2.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, pCubeDeformation), class_5603.method_32090(-5.0F, 2.5F, 0.0F));
            // Sleeves reuse the arm boxes and pivots exactly but with
            // pCubeDeformation.method_32094(0.25F), the same 0.25 adjustment used for the pants
            // and jacket, so each of these boxes sits on the same pivot as the part it layers
            // over.
            partdefinition.method_32117("left_sleeve", class_5606.method_32108().method_32101(48, 48).method_32098(-1.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, pCubeDeformation.method_32094(0.25F)), class_5603.method_32090(5.0F, 2.5F, 0.0F));
            partdefinition.method_32117("right_sleeve", class_5606.method_32108().method_32101(40, 32).method_32098(-2.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, pCubeDeformation.method_32094(0.25F)), class_5603.method_32090(-5.0F, 2.5F, 0.0F));
        } else {
            partdefinition.method_32117("left_arm", class_5606.method_32108().method_32101(32, 48).method_32098(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, pCubeDeformation), class_5603.method_32090(5.0F, 2.0F, 0.0F));
            partdefinition.method_32117("left_sleeve", class_5606.method_32108().method_32101(48, 48).method_32098(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, pCubeDeformation.method_32094(0.25F)), class_5603.method_32090(5.0F, 2.0F, 0.0F));
            partdefinition.method_32117("right_sleeve", class_5606.method_32108().method_32101(40, 32).method_32098(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, pCubeDeformation.method_32094(0.25F)), class_5603.method_32090(-5.0F, 2.0F, 0.0F));
        }
        // Legs pivot at x ±1.9 and y 12. setupPlayerAnim recomputes the leg pivot heights from
        // this 12 (12.0 standing, 12.2 crouched), so changing it here means changing those
        // constants too.
        partdefinition.method_32117("left_leg", class_5606.method_32108().method_32101(16,48).method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, pCubeDeformation), class_5603.method_32090(1.9F, 12.0F, 0.0F));
        partdefinition.method_32117("left_pants", class_5606.method_32108().method_32101(0, 48).method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, pCubeDeformation.method_32094(0.25F)), class_5603.method_32090(1.9F, 12.0F, 0.0F));
        partdefinition.method_32117("right_pants", class_5606.method_32108().method_32101(0, 32).method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, pCubeDeformation.method_32094(0.25F)), class_5603.method_32090(-1.9F, 12.0F, 0.0F));
        partdefinition.method_32117("jacket", class_5606.method_32108().method_32101(16, 32).method_32098(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, pCubeDeformation.method_32094(0.25F)), class_5603.field_27701);
        return meshdefinition;
    }

    /**
     * Order matters here. setupPlayerAnim writes the base angles, and the arm-pose switches then
     * build on them (several halve the existing pitch). The sneak block adds to the arm results,
     * and the pairing calls at the end copy the final state.
     */
    @Override
    public void method_17087(T npc, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        NPCData npcdata = npc.getNpcData();
        if(npc.getNpcData().isHasLivingAnimations()) {
            // During a screenshot the age argument is fixed at 0 instead of field_6012, so the
            // age-driven arm motion applied through class_4896.method_29350 renders the same frame
            // every time.
            setupPlayerAnim(npc, limbSwing, limbSwingAmount, ScreenShotManager.SCREENSHOTTING ? 0 : npc.field_6012, netHeadYaw, headPitch, npcdata);
        }
        // poseLeftArm runs before poseRightArm. In the cases where both switches write the other
        // arm's angles (field_3403, field_3405, field_3408), the values from the right-arm switch
        // win.
        poseLeftArm(npc,npcdata);
        poseRightArm(npc,npcdata);
        // Sneaking pose is applied on top of the stored part transforms
        if(npcdata.isSneaking()){
            // Runs whether or not living animations are on and repeats the crouch offsets of
            // setupPlayerAnim's field_3400 branch, but is keyed on npcdata.isSneaking(). Pivots
            // are assigned absolutely from the stored offsets, while the two arm pitches get +=
            // 0.4F. If the crouch branch also ran and the arm pose left the pitch untouched, the
            // arms can carry 0.8F in total.
            BodyPartTransforms head = npcdata.getBodyPartTransforms().getOrDefault("head",new BodyPartTransforms("head",0,0,0,0,0,0));
            BodyPartTransforms body = npcdata.getBodyPartTransforms().getOrDefault("body",new BodyPartTransforms("body",0,0,0,0,0,0));
            BodyPartTransforms leftArm = npcdata.getBodyPartTransforms().getOrDefault("left_arm",new BodyPartTransforms("left_arm",0,0,0,0,0,0));
            BodyPartTransforms rightArm = npcdata.getBodyPartTransforms().getOrDefault("right_arm",new BodyPartTransforms("right_arm",0,0,0,0,0,0));
            BodyPartTransforms leftLeg = npcdata.getBodyPartTransforms().getOrDefault("left_leg",new BodyPartTransforms("left_leg",0,0,0,0,0,0));
            BodyPartTransforms rightLeg = npcdata.getBodyPartTransforms().getOrDefault("right_leg",new BodyPartTransforms("right_leg",0,0,0,0,0,0));
            BodyPartTransforms cloak = npcdata.getBodyPartTransforms().getOrDefault("cloak",new BodyPartTransforms("cape",0,0,0,0,0,0));
            // Body pitch is assigned, not added: the stored xRot in radians plus 0.5F, so a stored
            // 0° body gives 0.5 rad.
            this.field_3391.field_3654 = (float) Math.toRadians(body.getxRot()) + 0.5F;
            this.field_3401.field_3654 += 0.4F;
            this.field_27433.field_3654 += 0.4F;
            // Leg pivots move by +4 in z and +12.2 in y over their stored offsets. For example, a
            // stored leg y of 0 puts the pivot at 12.2 instead of the standing 12.0.
            this.field_3392.field_3655 =(float) rightLeg.getZ() + 4.0F;
            this.field_3397.field_3655 = (float) leftLeg.getZ() + 4.0F;
            this.field_3392.field_3656 =(float) rightLeg.getY() + 12.2F;
            this.field_3397.field_3656 =(float) leftLeg.getY() + 12.2F;
            // Head, body and arm pivots move by +4.2, +3.2 and +5.2 over their stored y values,
            // matching the crouch branch in setupPlayerAnim.
            this.field_3398.field_3656 = (float) head.getY() + 4.2F;
            this.field_3391.field_3656 = (float) body.getY() + 3.2F;
            this.field_27433.field_3656 = (float) leftArm.getY() + 5.2F;
            this.field_3401.field_3656 = (float) rightArm.getY() + 5.2F;
            // field_3485's pivot depends on whether the item from
            // method_6118(class_1304.field_6174) reports method_7960(). It is z 1.4, y 1.85 in
            // that case, and 0.3 / 0.8 otherwise.
            if(npc.method_6118(class_1304.field_6174).method_7960()) {
                this.field_3485.field_3655 = 1.4F;
                this.field_3485.field_3656 = 1.85F;
            } else {
                this.field_3485.field_3655 = 0.3F;
                this.field_3485.field_3656 = 0.8f;
            }

        }
        // Each call brings a paired part into line with the part passed in (field_3484 with
        // field_27433, field_3486 with field_3401, and so on). These calls must stay after every
        // pose write above, or the paired parts fall one step behind.
        this.field_3484.method_17138(this.field_27433);
        this.field_3486.method_17138(this.field_3401);
        this.field_3482.method_17138(this.field_3397);
        this.field_3479.method_17138(this.field_3392);
        this.field_3483.method_17138(this.field_3391);
        this.field_3394.method_17138(this.field_3398);
    }

    /**
     * Builds the animated base pose: each angle is the part's stored rotation in radians plus a
     * motion term from limb swing, head yaw or pitch, or the state fields of class_572.
     * method_17087 calls this only when living animations are enabled; when it is skipped, the
     * part fields keep whatever values they already held.
     */
    public void setupPlayerAnim(T pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch,NPCData npcdata) {

        // Missing entries fall back to all-zero transforms, so an NPC with an empty map gets the
        // purely motion-driven pose.
        BodyPartTransforms head = npcdata.getBodyPartTransforms().getOrDefault("head",new BodyPartTransforms("head",0,0,0,0,0,0));
        BodyPartTransforms body = npcdata.getBodyPartTransforms().getOrDefault("body",new BodyPartTransforms("body",0,0,0,0,0,0));
        BodyPartTransforms leftArm = npcdata.getBodyPartTransforms().getOrDefault("left_arm",new BodyPartTransforms("left_arm",0,0,0,0,0,0));
        BodyPartTransforms rightArm = npcdata.getBodyPartTransforms().getOrDefault("right_arm",new BodyPartTransforms("right_arm",0,0,0,0,0,0));
        BodyPartTransforms leftLeg = npcdata.getBodyPartTransforms().getOrDefault("left_leg",new BodyPartTransforms("left_leg",0,0,0,0,0,0));
        BodyPartTransforms rightLeg = npcdata.getBodyPartTransforms().getOrDefault("right_leg",new BodyPartTransforms("right_leg",0,0,0,0,0,0));
        BodyPartTransforms cloak = npcdata.getBodyPartTransforms().getOrDefault("cloak",new BodyPartTransforms("cape",0,0,0,0,0,0));
        // flag (method_6003() above 4) both locks head pitch to -π/4 and turns on the limb-swing
        // divisor below. flag1 only matters inside the field_3396 blend.
        boolean flag = pEntity.method_6003() > 4;
        boolean flag1 = pEntity.method_20232();
        // Head yaw adds the stored yaw, converted from degrees, to pNetHeadYaw converted with
        // π/180. For example, a stored 10° and a net yaw of 20° give about 0.524 rad.
        this.field_3398.field_3675 = (float) Math.toRadians(head.yRot) + pNetHeadYaw * ((float)Math.PI / 180F);
        // Three head-pitch cases. With flag, the pitch is a fixed -π/4 and the stored xRot is
        // ignored. With field_3396 positive, method_2804 blends from the current pitch toward -π/4
        // or pHeadPitch. Otherwise the pitch is the stored value plus pHeadPitch in radians.
        if (flag) {
            this.field_3398.field_3654 = (-(float)Math.PI / 4F);
        } else if (this.field_3396 > 0.0F) {
            if (flag1) {
                this.field_3398.field_3654 = (float) Math.toRadians(head.xRot) + this.method_2804(this.field_3396, this.field_3398.field_3654, (-(float)Math.PI / 4F));
            } else {
                this.field_3398.field_3654 = (float) Math.toRadians(head.xRot) + this.method_2804(this.field_3396, this.field_3398.field_3654, pHeadPitch * ((float)Math.PI / 180F));
            }
        } else {
            this.field_3398.field_3654 = (float) Math.toRadians(head.xRot) + pHeadPitch * ((float)Math.PI / 180F);
        }

        this.field_3391.field_3675 = (float) Math.toRadians(body.yRot);

        // Arm pivots add the stored x and z offsets to a fixed ±5 spacing (right -5, left +5). A
        // stored x of 1 puts field_3401 at -4 and field_27433 at 6.
        this.field_3401.field_3655 = (float) rightArm.getZ();
        this.field_3401.field_3657 = (float) rightArm.getX()+-5.0f;
        this.field_27433.field_3655 = (float) leftArm.getZ();
        this.field_27433.field_3657 = (float) leftArm.getX()+5.0f;
        // f divides the limb-swing amplitude. Only with flag does it come from
        // method_18798().method_1027(), divided by 0.2 and cubed: 0.4 → 2 → 8 cuts the swing to an
        // eighth. The clamp below keeps f at least 1, so a small value such as 0.1 (→ 0.125)
        // leaves the swing unchanged.
        float f = 1.0F;
        if (flag) {
            f = (float)pEntity.method_18798().method_1027();
            f /= 0.2F;
            f *= f * f;
        }

        if (f < 1.0F) {
            f = 1.0F;
        }

        // The two arm terms differ only by a π phase offset, and the legs below are offset the
        // other way round, so each arm moves against the leg with the same side's stored
        // transform. Amplitude is 2.0 × 0.5 × pLimbSwingAmount for arms and 1.4 × pLimbSwingAmount
        // for legs, each divided by f.
        this.field_3401.field_3654 =(float) Math.toRadians(rightArm.xRot) + (class_3532.method_15362(pLimbSwing * 0.6662F + (float)Math.PI) * 2.0F * pLimbSwingAmount * 0.5F / f);
        this.field_27433.field_3654 =(float) Math.toRadians(leftArm.xRot) + (class_3532.method_15362(pLimbSwing * 0.6662F) * 2.0F * pLimbSwingAmount * 0.5F / f);
        this.field_3401.field_3674 = (float) Math.toRadians(rightArm.zRot);
        this.field_27433.field_3674 = (float) Math.toRadians(leftArm.zRot);
        this.field_3392.field_3654 =(float) Math.toRadians(rightLeg.xRot) + class_3532.method_15362(pLimbSwing * 0.6662F) * 1.4F * pLimbSwingAmount / f;
        this.field_3397.field_3654 =(float) Math.toRadians(leftLeg.xRot) + class_3532.method_15362(pLimbSwing * 0.6662F + (float)Math.PI) * 1.4F * pLimbSwingAmount / f;
        this.field_3392.field_3675 =(float) Math.toRadians(rightLeg.yRot);
        // Small fixed ±0.005 yaw and roll offsets are added on top of the stored leg angles.
        this.field_3397.field_3675 = (float) Math.toRadians(leftLeg.yRot)  + -0.005F;
        this.field_3392.field_3674 = (float) Math.toRadians(rightLeg.zRot)  + 0.005F;
        this.field_3397.field_3674 = (float) Math.toRadians(leftLeg.zRot)  + -0.005F;
        // When field_3449 is set, the arms tilt by a further -0.62831855 (π/5) on top of their
        // swing. The leg angles are reassigned from the stored values plus fixed offsets, which
        // replaces the swing just computed for them.
        if (this.field_3449) {
            this.field_3401.field_3654 += -0.62831855F;
            this.field_27433.field_3654 += -0.62831855F;
            this.field_3392.field_3654 = (float) Math.toRadians(rightLeg.xRot) + -1.4137167F;
            this.field_3392.field_3675 =(float) Math.toRadians(rightLeg.yRot) + 0.31415927F;
            this.field_3392.field_3674 =(float) Math.toRadians(rightLeg.zRot) + 0.07853982F;
            this.field_3397.field_3654 =(float) Math.toRadians(leftLeg.xRot) + -1.4137167F;
            this.field_3397.field_3675 =(float) Math.toRadians(leftLeg.yRot) + -0.31415927F;
            this.field_3397.field_3674 =(float) Math.toRadians(leftLeg.zRot) + -0.07853982F;
        }
        // Arm yaw is assigned here, after the field_3449 block; nothing earlier in this method
        // sets it.
        this.field_3401.field_3675 = (float) Math.toRadians(rightArm.yRot);
        this.field_27433.field_3675 = (float) Math.toRadians(leftArm.yRot);
        // field_3400 picks between two pivot layouts. Both assign pivots absolutely from the
        // stored offsets, so no pivot from the previous frame carries over. The crouched layout
        // also adds 0.5 to body pitch and 0.4 to each arm pitch.
        if (this.field_3400) {
            this.field_3391.field_3654 = (float) Math.toRadians(body.xRot) + 0.5F;
            this.field_3401.field_3654 += 0.4F;
            this.field_27433.field_3654 += 0.4F;
            this.field_3392.field_3655 = (float) rightLeg.z + 4.0F;
            this.field_3397.field_3655 =(float) leftLeg.z + 4.0F;
            this.field_3392.field_3656 =(float) rightLeg.y + 12.2F;
            this.field_3397.field_3656 = (float) leftLeg.y+ 12.2F;
            this.field_3398.field_3656 = (float) head.y + 4.2F;
            this.field_3391.field_3656 = (float) body.y + 3.2F;
            this.field_27433.field_3656 = (float) leftArm.y + 5.2F;
            this.field_3401.field_3656 = (float) rightArm.y + 5.2F;
        } else {
            // Standing layout: leg pivots at stored y + 12 to match createMesh, arm pivots at
            // stored y + 2, and head and body exactly at their stored y.
            this.field_3391.field_3654 =(float) Math.toRadians(body.xRot);
            this.field_3392.field_3655= (float) rightLeg.z;
            this.field_3397.field_3655= (float) leftLeg.z;
            this.field_3392.field_3656 = (float) rightLeg.y + 12.0F;
            this.field_3397.field_3656 = (float) leftLeg.y + 12.0F;
            this.field_3398.field_3656 = (float) head.y;
            this.field_3391.field_3656 = (float) body.y;
            this.field_27433.field_3656 =  (float) leftArm.y + 2.0F;
            this.field_3401.field_3656 =  (float) rightArm.y + 2.0F;
        }

        // Arms whose pose is not class_572.class_573.field_27434 get the age-driven adjustment
        // from class_4896.method_29350. The last argument is 1.0F for field_3401 and -1.0F for
        // field_27433, mirroring the motion.
        if (this.field_3395 != class_572.class_573.field_27434) {
            class_4896.method_29350(this.field_3401, pAgeInTicks, 1.0F);
        }

        if (this.field_3399 != class_572.class_573.field_27434) {
            class_4896.method_29350(this.field_27433, pAgeInTicks, -1.0F);
        }

        // Blend applied while field_3396 is positive. f1 weights field_3401 and f3 weights
        // field_27433. Whichever weight matches the arm from getAttackArm (field_6183 for f1,
        // field_6182 for f3) drops to 0 while field_3447 is positive, so that arm keeps its
        // current angles.
        if (this.field_3396 > 0.0F) {
            // pLimbSwing % 26 splits the cycle into three phases: [0,14), [14,22) and [22,26).
            // Java's % keeps the sign, so a negative pLimbSwing gives a negative f2, which falls
            // into the first phase.
            float f2 = pLimbSwing % 26.0F;
            class_1306 humanoidarm = this.getAttackArm(pEntity);
            float f1 = humanoidarm == class_1306.field_6183 && this.field_3447 > 0.0F ? 0.0F : this.field_3396;
            float f3 = humanoidarm == class_1306.field_6182 && this.field_3447 > 0.0F ? 0.0F : this.field_3396;
            // Arm blending is skipped entirely while method_6115() is true; the leg blend below
            // still runs.
            if (!pEntity.method_6115()) {
                // First phase: the target roll is π ± 1.8707964 scaled by
                // quadraticArmUpdate(f2)/quadraticArmUpdate(14). That ratio rises from 0 at f2 = 0
                // to 1 at f2 = 14 (about 0.569 at f2 = 7). The left arm blends through method_2804
                // and the right through class_3532.method_16439.
                if (f2 < 14.0F) {
                    this.field_27433.field_3654 = (float) Math.toRadians(leftArm.xRot) + this.method_2804(f3, this.field_27433.field_3654, 0.0F);
                    this.field_3401.field_3654 =(float) Math.toRadians(rightArm.xRot) + class_3532.method_16439(f1, this.field_3401.field_3654, 0.0F);
                    this.field_27433.field_3675 = (float) Math.toRadians(leftArm.yRot) + this.method_2804(f3, this.field_27433.field_3675, (float)Math.PI);
                    this.field_3401.field_3675 = (float) Math.toRadians(rightArm.yRot) + class_3532.method_16439(f1, this.field_3401.field_3675, (float)Math.PI);
                    this.field_27433.field_3674 = (float) Math.toRadians(leftArm.zRot) + this.method_2804(f3, this.field_27433.field_3674, (float)Math.PI + 1.8707964F * this.quadraticArmUpdate(f2) / this.quadraticArmUpdate(14.0F));
                    this.field_3401.field_3674 = (float) Math.toRadians(rightArm.zRot) + class_3532.method_16439(f1, this.field_3401.field_3674, (float)Math.PI - 1.8707964F * this.quadraticArmUpdate(f2) / this.quadraticArmUpdate(14.0F));
                } else if (f2 >= 14.0F && f2 < 22.0F) {
                    // f6 runs from 0 to 1 across [14,22). For example, f2 = 18 gives f6 = 0.5, a
                    // target pitch of π/4, a left roll of 5.012389 - 0.935 ≈ 4.077 and a right
                    // roll of 1.2707963 + 0.935 ≈ 2.206.
                    float f6 = (f2 - 14.0F) / 8.0F;
                    this.field_27433.field_3654 = (float) Math.toRadians(leftArm.xRot) + this.method_2804(f3, this.field_27433.field_3654, ((float)Math.PI / 2F) * f6);
                    this.field_3401.field_3654 = (float) Math.toRadians(rightArm.xRot) + class_3532.method_16439(f1, this.field_3401.field_3654, ((float)Math.PI / 2F) * f6);
                    this.field_27433.field_3675 = (float) Math.toRadians(leftArm.yRot) + this.method_2804(f3, this.field_27433.field_3675, (float)Math.PI);
                    this.field_3401.field_3675 = (float) Math.toRadians(rightArm.yRot) + class_3532.method_16439(f1, this.field_3401.field_3675, (float)Math.PI);
                    this.field_27433.field_3674 = (float) Math.toRadians(leftArm.zRot) + this.method_2804(f3, this.field_27433.field_3674, 5.012389F - 1.8707964F * f6);
                    this.field_3401.field_3674 = (float) Math.toRadians(rightArm.zRot)  + class_3532.method_16439(f1, this.field_3401.field_3674, 1.2707963F + 1.8707964F * f6);
                } else if (f2 >= 22.0F && f2 < 26.0F) {
                    // f4 runs from 0 to 1 across [22,26), bringing the target pitch back from π/2
                    // to 0 while yaw and roll are held at π. For example, f2 = 24 gives f4 = 0.5
                    // and a target pitch of π/4.
                    float f4 = (f2 - 22.0F) / 4.0F;
                    this.field_27433.field_3654 = (float) Math.toRadians(leftArm.xRot)  + this.method_2804(f3, this.field_27433.field_3654, ((float)Math.PI / 2F) - ((float)Math.PI / 2F) * f4);
                    this.field_3401.field_3654 = (float) Math.toRadians(rightArm.xRot)  + class_3532.method_16439(f1, this.field_3401.field_3654, ((float)Math.PI / 2F) - ((float)Math.PI / 2F) * f4);
                    this.field_27433.field_3675 = (float) Math.toRadians(leftArm.yRot)  + this.method_2804(f3, this.field_27433.field_3675, (float)Math.PI);
                    this.field_3401.field_3675 =(float) Math.toRadians(rightArm.yRot) + class_3532.method_16439(f1, this.field_3401.field_3675, (float)Math.PI);
                    this.field_27433.field_3674 = (float) Math.toRadians(leftArm.zRot)  + this.method_2804(f3, this.field_27433.field_3674, (float)Math.PI);
                    this.field_3401.field_3674 =(float) Math.toRadians(rightArm.zRot) + class_3532.method_16439(f1, this.field_3401.field_3674, (float)Math.PI);
                }
            }

            float f5 = 0.3F;
            float f7 = 0.33333334F;
            // Legs blend by field_3396 toward 0.3 times a wave of pLimbSwing × 0.33333334, with a
            // π offset between the two legs. Unlike the arm blend, they ignore the attack arm and
            // method_6115().
            this.field_3397.field_3654 =(float) Math.toRadians(leftLeg.xRot) + class_3532.method_16439(this.field_3396, this.field_3397.field_3654, 0.3F * class_3532.method_15362(pLimbSwing * 0.33333334F + (float)Math.PI));
            this.field_3392.field_3654 =(float) Math.toRadians(rightLeg.xRot)  + class_3532.method_16439(this.field_3396, this.field_3392.field_3654, 0.3F * class_3532.method_15362(pLimbSwing * 0.33333334F));
        }

        // Pairs the same parts as the end of method_17087. That later call re-syncs them after the
        // arm and sneak adjustments, so the final state comes from there.
        this.field_3394.method_17138(this.field_3398);
        this.field_3482.method_17138(this.field_3397);
        this.field_3479.method_17138(this.field_3392);
        this.field_3484.method_17138(this.field_27433);
        this.field_3486.method_17138(this.field_3401);
        this.field_3483.method_17138(this.field_3391);
    }

    /**
     * Returns method_6068() when field_6266 equals class_1268.field_5808, and otherwise the
     * method_5928() of that value. The blend in setupPlayerAnim uses it to decide which arm to
     * exempt.
     */
    public class_1306 getAttackArm(T pEntity) {
        class_1306 humanoidarm = pEntity.method_6068();
        return pEntity.field_6266 == class_1268.field_5808 ? humanoidarm : humanoidarm.method_5928();
    }

    /**
     * Switches on field_3395 and adds the stored arm rotations to fixed or head-relative angles.
     * Only yaw and pitch are read from the store, and a missing arm entry counts as 0. Cases that
     * halve field_3401.field_3654 build on whatever pitch setupPlayerAnim, or an earlier frame,
     * left there.
     */
    private void poseRightArm(T pLivingEntity,NPCData npcdata) {
        float lYRot = npcdata.getBodyPartTransforms().containsKey("left_arm") ? (float) Math.toRadians(npcdata.getBodyPartTransforms().get("left_arm").getyRot()) : 0;
        float rYRot = npcdata.getBodyPartTransforms().containsKey("right_arm") ? (float) Math.toRadians(npcdata.getBodyPartTransforms().get("right_arm").getyRot()) : 0;
        float lXRot = npcdata.getBodyPartTransforms().containsKey("left_arm") ? (float) Math.toRadians(npcdata.getBodyPartTransforms().get("left_arm").getxRot()) : 0;
        float rXRot = npcdata.getBodyPartTransforms().containsKey("right_arm") ? (float) Math.toRadians(npcdata.getBodyPartTransforms().get("right_arm").getxRot()) : 0;
        switch(this.field_3395) {
            case field_3409:
                this.field_3401.field_3675 = rYRot;
                break;
            // field_3406 halves the current pitch, subtracts 0.9424779 and turns yaw by -π/6
            // (-0.5235988). poseLeftArm uses +π/6 for the mirrored case.
            case field_3406:
                this.field_3401.field_3654 = rXRot + this.field_3401.field_3654 * 0.5F - 0.9424779F;
                this.field_3401.field_3675 = rYRot + -0.5235988F;
                break;
            case field_3410:
                this.field_3401.field_3654 = rXRot + this.field_3401.field_3654 * 0.5F - 0.31415927F;
                this.field_3401.field_3675 = rYRot;
                break;
            case field_3407:
                this.field_3401.field_3654 = rXRot +  this.field_3401.field_3654 * 0.5F - (float)Math.PI;
                this.field_3401.field_3675 = rYRot;
                break;
            // field_3403 and field_3408 aim both arms along the current yaw and pitch of
            // field_3398, so those values must already be set. In field_3403 the left arm gets an
            // extra +0.4 yaw.
            case field_3403:
                this.field_3401.field_3675 = rYRot + -0.1F + this.field_3398.field_3675;
                this.field_27433.field_3675 = lYRot + 0.1F + this.field_3398.field_3675 + 0.4F;
                this.field_3401.field_3654 = rXRot + (-(float)Math.PI / 2F) + this.field_3398.field_3654;
                this.field_27433.field_3654 = lXRot + (-(float)Math.PI / 2F) + this.field_3398.field_3654;
                break;
            // field_3405: f comes from class_1764.method_7775 on method_6030(), f1 clamps
            // method_6048() into [0, f], and f2 = f1/f lies in [0,1]. For example, f = 25 and
            // method_6048() = 10 give f2 = 0.4. f2 then blends the left arm's yaw between 0.4 and
            // 0.85 and its pitch toward -π/2.
            case field_3405: {
                this.field_3401.field_3675 = rYRot + -0.8F;
                this.field_3401.field_3654 = rXRot + -0.97079635F;
                this.field_27433.field_3654 = lXRot + this.field_3401.field_3654;
                float f = class_1764.method_7775(pLivingEntity.method_6030());
                float f1 = class_3532.method_15363(pLivingEntity.method_6048(), 0.0F, f);
                float f2 = f1 / f;
                this.field_27433.field_3675 = lYRot + class_3532.method_16439(f2, 0.4F, 0.85F);
                this.field_27433.field_3654 = lXRot+ class_3532.method_16439(f2, this.field_27433.field_3654, -(float)Math.PI / 2F);
                break;
            }
            case field_3408:
                this.field_3401.field_3675 = rYRot + -0.3F + this.field_3398.field_3675;
                this.field_27433.field_3675 = lYRot + 0.6F + this.field_3398.field_3675;
                this.field_3401.field_3654 = rXRot + (-(float)Math.PI / 2F) + this.field_3398.field_3654 + 0.1F;
                this.field_27433.field_3654 = lXRot + -1.5F + this.field_3398.field_3654;
                break;
            case field_42877:
                this.field_3401.field_3654 = rXRot + this.field_3401.field_3654 * 0.5F - 0.62831855F;
                this.field_3401.field_3675 = rYRot;
                break;
            // Pitch follows field_3398's pitch minus 1.9198622 (110°), minus another 0.2617994
            // (15°) when method_18276() is true, clamped to [-2.4, 3.3]. For example, a head pitch
            // of 0 with method_18276() false gives -1.92.
            case field_27434:
                this.field_3401.field_3654 = rXRot + class_3532.method_15363(this.field_3398.field_3654 - 1.9198622F - (pLivingEntity.method_18276() ? 0.2617994F : 0.0F), -2.4F, 3.3F);
                this.field_3401.field_3675 = rYRot + this.field_3398.field_3675 - 0.2617994F;
                break;
            // Head pitch is clamped to ±1.2 before 1.4835298 is subtracted, so the arm pitch stays
            // between about -2.68 and -0.28 plus the stored offset.
            case field_39071:
                this.field_3401.field_3654 = rXRot + class_3532.method_15363(this.field_3398.field_3654, -1.2F, 1.2F) - 1.4835298F;
                this.field_3401.field_3675 = rYRot + this.field_3398.field_3675 - 0.5235988F;
                break;
            default:
                break;
        }

    }

    /**
     * Mirror of poseRightArm for field_3399, acting on field_27433: yaw offsets change sign, and
     * in the two-arm cases the arms swap roles. It runs first in method_17087, so poseRightArm can
     * overwrite angles this sets on field_3401.
     */
    private void poseLeftArm(T pLivingEntity,NPCData npcdata) {
        float lYRot = npcdata.getBodyPartTransforms().containsKey("left_arm") ?(float) Math.toRadians(npcdata.getBodyPartTransforms().get("left_arm").getyRot()) : 0;
        float rYRot = npcdata.getBodyPartTransforms().containsKey("right_arm") ? (float) Math.toRadians(npcdata.getBodyPartTransforms().get("right_arm").getyRot()) : 0;
        float lXRot = npcdata.getBodyPartTransforms().containsKey("left_arm") ? (float) Math.toRadians(npcdata.getBodyPartTransforms().get("left_arm").getxRot()) : 0;
        float rXRot = npcdata.getBodyPartTransforms().containsKey("right_arm") ? (float) Math.toRadians(npcdata.getBodyPartTransforms().get("right_arm").getxRot()) :0;
        switch(this.field_3399) {
            case field_3409:
                this.field_27433.field_3675 = lYRot;
                break;
            case field_3406:
                this.field_27433.field_3654 = lXRot + this.field_27433.field_3654 * 0.5F - 0.9424779F;
                this.field_27433.field_3675 = lYRot + 0.5235988F;
                break;
            case field_3410:
                this.field_27433.field_3654 = lXRot + this.field_27433.field_3654 * 0.5F - 0.31415927F;
                this.field_27433.field_3675 = lYRot;
                break;
            case field_3407:
                this.field_27433.field_3654 = lXRot + this.field_27433.field_3654 * 0.5F - (float)Math.PI;
                this.field_27433.field_3675 = lYRot;
                break;
            case field_3403:
                this.field_3401.field_3675 = rYRot + -0.1F + this.field_3398.field_3675 - 0.4F;
                this.field_27433.field_3675 = lYRot + 0.1F + this.field_3398.field_3675;
                this.field_3401.field_3654 = rXRot + (-(float)Math.PI / 2F) + this.field_3398.field_3654;
                this.field_27433.field_3654 = lXRot + (-(float)Math.PI / 2F) + this.field_3398.field_3654;
                break;
            case field_3405: {
                this.field_27433.field_3675 = lYRot + 0.8F;
                this.field_27433.field_3654 = lXRot + -0.97079635F;
                this.field_3401.field_3654 = rXRot + this.field_27433.field_3654;
                float f = class_1764.method_7775(pLivingEntity.method_6030());
                float f1 = class_3532.method_15363(pLivingEntity.method_6048(), 0.0F, f);
                float f2 = f1 / f;
                // The * -1.0F mirrors the yaw range for field_3401, giving -0.4 to -0.85 as f2
                // goes from 0 to 1.
                this.field_3401.field_3675 = rYRot + class_3532.method_16439(f2, 0.4F, 0.85F) * -1.0F;
                this.field_3401.field_3654 = rXRot + class_3532.method_16439(f2, this.field_3401.field_3654, -(float)Math.PI / 2F);
                break;
            }
            // Here the left arm gets the 0.1 pitch bump and +0.3 yaw, while the right takes -1.5
            // pitch and -0.6 yaw, the reverse of poseRightArm's field_3408 case.
            case field_3408:
                this.field_27433.field_3675 = lYRot + 0.3F + this.field_3398.field_3675;
                this.field_3401.field_3675 = rYRot + -0.6F + this.field_3398.field_3675;
                this.field_27433.field_3654 = lXRot  + (-(float)Math.PI / 2F) + this.field_3398.field_3654 + 0.1F;
                this.field_3401.field_3654 = rXRot + -1.5F + this.field_3398.field_3654;
                break;
            case field_42877:
                this.field_27433.field_3654 = lXRot + this.field_27433.field_3654 * 0.5F - 0.62831855F;
                this.field_27433.field_3675 = lYRot;
                break;
            case field_27434:
                this.field_27433.field_3654 = lXRot + class_3532.method_15363(this.field_3398.field_3654 - 1.9198622F - (pLivingEntity.method_18276() ? 0.2617994F : 0.0F), -2.4F, 3.3F);
                this.field_27433.field_3675 = lYRot + this.field_3398.field_3675 + 0.2617994F;
                break;
            case field_39071:
                this.field_27433.field_3654 = lXRot + class_3532.method_15363(this.field_3398.field_3654, -1.2F, 1.2F) - 1.4835298F;
                this.field_27433.field_3675 = lYRot + this.field_3398.field_3675 + 0.5235988F;
                break;
            default:
                break;
        }

    }

    /**
     * The parabola -65x + x² is used only as a ratio against x = 14. It is 0 at 0 and -714 at 14
     * and negative in between, so the ratio climbs from 0 to 1 over the first phase (x = 7 gives
     * -406, a ratio of about 0.569).
     */
    private float quadraticArmUpdate(float pLimbSwing) {
        return -65.0F * pLimbSwing + pLimbSwing * pLimbSwing;
    }

}
