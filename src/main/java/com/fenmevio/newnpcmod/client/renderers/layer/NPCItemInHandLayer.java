/*
 * Item-in-hand layer for NPCs that leaves drawing to the superclass, with one exception: a
 * class_1802.field_27070 stack held in an arm the NPC data reports as in use. That stack is
 * positioned from the parent model's method_2838 part instead. The part's pitch is clamped only
 * while its transform is applied, and the item is then drawn through the stored class_759 with
 * class_811.field_4316.
 */
package com.fenmevio.newnpcmod.client.renderers.layer;

import com.fenmevio.newnpcmod.entity.NPCEntity;

import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3532;
import net.minecraft.class_3881;
import net.minecraft.class_3882;
import net.minecraft.class_3883;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_583;
import net.minecraft.class_630;
import net.minecraft.class_759;
import net.minecraft.class_811;
import net.minecraft.class_976;
import net.minecraft.class_989;

public class NPCItemInHandLayer<T extends NPCEntity, M extends class_583<T> & class_3881 & class_3882> extends class_989<T, M> {
    private final class_759 itemInHandRenderer;
    /**
     * The clamp range for that pitch is -30 to 90 degrees, given in radians.
     */
    private static final float X_ROT_MIN = (-(float) Math.PI / 6F);
    private static final float X_ROT_MAX = ((float) Math.PI / 2F);

    public NPCItemInHandLayer(class_3883<T, M> pRenderer, class_759 pItemInHandRenderer) {
        super(pRenderer, pItemInHandRenderer);
        this.itemInHandRenderer = pItemInHandRenderer;
    }

    @Override
    protected void method_4192(class_1309 pLivingEntity, class_1799 pItemStack, class_811 pDisplayContext, class_1306 pArm, class_4587 pPoseStack, class_4597 pBuffer, int pCombinedLight) {
        // The cast to NPCEntity means only NPC entities may reach this layer.
        if (!pItemStack.method_31574(class_1802.field_27070) || !((NPCEntity) pLivingEntity).getNpcData().isUsingHand(pArm)) {
            super.method_4192(pLivingEntity, pItemStack, pDisplayContext, pArm, pPoseStack, pBuffer, pCombinedLight);
        } else {
            this.renderArmWithSpyglass(pLivingEntity, pItemStack, pArm, pPoseStack, pBuffer, pCombinedLight);
        }

    }

    private void renderArmWithSpyglass(class_1309 pEntity, class_1799 pStack, class_1306 pArm, class_4587 pPoseStack, class_4597 pBuffer, int pCombinedLight) {
        pPoseStack.method_22903();
        class_630 modelpart = this.method_17165().method_2838();
        float originalXRot = modelpart.field_3654;
        // Example: a pitch of 2.0 rad is clamped to about 1.571 for the transform, then 2.0 is put
        // back, so the model's own pose is unchanged.
        modelpart.field_3654 = class_3532.method_15363(modelpart.field_3654, X_ROT_MIN, X_ROT_MAX);
        modelpart.method_22703(pPoseStack);
        modelpart.field_3654 = originalXRot;
        class_976.method_32798(pPoseStack, false);
        // The field_6182 arm shifts -2.5/16 = -0.15625 on x and the other arm +0.15625; both shift
        // -0.0625 on y.
        boolean flag = pArm == class_1306.field_6182;
        pPoseStack.method_46416((flag ? -2.5F : 2.5F) / 16.0F, -0.0625F, 0.0F);
        this.itemInHandRenderer.method_3233(pEntity, pStack, class_811.field_4316, false, pPoseStack, pBuffer, pCombinedLight);
        pPoseStack.method_22909();
    }
}
