/*
 * Draws an NPC's cape when the NPC is not method_5767, its data has a cape, and its field_6174
 * slot holds anything other than class_1802.field_8833, the item NPCElytraLayer draws for. The
 * cape's swing comes from how far the interpolated cloak position trails the interpolated entity
 * position. That gap is turned into the body's frame by the interpolated body yaw, and a walking
 * bob and a crouch offset are added.
 */
package com.fenmevio.newnpcmod.client.renderers.layer;

import com.fenmevio.newnpcmod.client.models.CustomPlayerModel;
import com.fenmevio.newnpcmod.entity.NPCEntity;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_3532;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_7833;

public class CustomCapeLayer extends class_3887<NPCEntity, CustomPlayerModel<NPCEntity>> {
    public CustomCapeLayer(class_3883<NPCEntity, CustomPlayerModel<NPCEntity>> pRenderer) {
        super(pRenderer);
    }

    @Override
    public void method_4199(class_4587 pMatrixStack, class_4597 pBuffer, int pPackedLight, NPCEntity pLivingEntity, float pLimbSwing, float pLimbSwingAmount, float pPartialTicks, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {
        if (!pLivingEntity.method_5767() && pLivingEntity.getNpcData().hasCape()) {
            class_1799 itemstack = pLivingEntity.method_6118(class_1304.field_6174);
            if (!itemstack.method_31574(class_1802.field_8833)) {
                pMatrixStack.method_22903();
                // The 0.125 z shift comes before the rotations, so they turn about the shifted
                // point.
                pMatrixStack.method_46416(0.0F, 0.0F, 0.125F);
                // Each delta is the interpolated cloak coordinate minus the interpolated entity
                // coordinate at the partial tick.
                double deltaX = class_3532.method_16436(pPartialTicks, pLivingEntity.xCloakO, pLivingEntity.xCloak) - class_3532.method_16436(pPartialTicks, pLivingEntity.field_6014, pLivingEntity.method_23317());
                double deltaY = class_3532.method_16436(pPartialTicks, pLivingEntity.yCloakO, pLivingEntity.yCloak) - class_3532.method_16436(pPartialTicks, pLivingEntity.field_6036, pLivingEntity.method_23318());
                double deltaZ = class_3532.method_16436(pPartialTicks, pLivingEntity.zCloakO, pLivingEntity.zCloak) - class_3532.method_16436(pPartialTicks, pLivingEntity.field_5969, pLivingEntity.method_23321());
                float bodyYaw = class_3532.method_17821(pPartialTicks, pLivingEntity.field_6220, pLivingEntity.field_6283);
                // sinYaw and negCosYaw project the horizontal deltas onto the body's forward and
                // side axes.
                double sinYaw = class_3532.method_15374(bodyYaw * ((float) Math.PI / 180F));
                double negCosYaw = -class_3532.method_15362(bodyYaw * ((float) Math.PI / 180F));
                // The vertical delta times 10, clamped to -6..32: a delta of 0.5 gives 5, and a
                // delta of 5 gives 32.
                float flap = (float) deltaY * 10.0F;
                flap = class_3532.method_15363(flap, -6.0F, 32.0F);
                // The forward component times 100, clamped to 0..150. For example, yaw 0, deltaX 0
                // and deltaZ -0.2 give sinYaw 0 and negCosYaw -1, so lean is 20 and sideLean is 0.
                float lean = (float) (deltaX * sinYaw + deltaZ * negCosYaw) * 100.0F;
                lean = class_3532.method_15363(lean, 0.0F, 150.0F);
                float sideLean = (float) (deltaX * negCosYaw - deltaZ * sinYaw) * 100.0F;
                sideLean = class_3532.method_15363(sideLean, -20.0F, 20.0F);
                if (lean < 0.0F) {
                    lean = 0.0F;
                }

                float bob = class_3532.method_16439(pPartialTicks, pLivingEntity.oBob, pLivingEntity.bob);
                // Adds the walking bob: the sine of six times the interpolated field_5973, scaled
                // by 32 and by the interpolated bob.
                flap += class_3532.method_15374(class_3532.method_16439(pPartialTicks, pLivingEntity.field_6039, pLivingEntity.field_5973) * 6.0F) * 32.0F * bob;
                // When method_18276 is true, a fixed 25 degrees is added.
                if (pLivingEntity.method_18276()) {
                    flap += 25.0F;
                }

                // Total tilt about x: with lean 20 and flap 0 it is 6 + 10 = 16 degrees. The side
                // lean is split between the z and y rotations.
                pMatrixStack.method_22907(class_7833.field_40714.rotationDegrees(6.0F + lean / 2.0F + flap));
                pMatrixStack.method_22907(class_7833.field_40718.rotationDegrees(sideLean / 2.0F));
                pMatrixStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F - sideLean / 2.0F));
                // Uses the NPC's cloak texture, whatever item is worn.
                class_4588 vertexconsumer = pBuffer.getBuffer(class_1921.method_23572(pLivingEntity.getCloakTextureLocation()));
                this.method_17165().method_2823(pMatrixStack, vertexconsumer, pPackedLight, class_4608.field_21444);
                pMatrixStack.method_22909();
            }
        }
    }
}
