/*
 * Draws elytra wings on an NPC whose field_6174 slot holds class_1802.field_8833. It uses the
 * NPC's cloak texture once isCapeLoaded reports true, and the fixed WINGS_LOCATION otherwise. Each
 * draw calls the parent model's method_17081 with a private NPCElytraModel, poses that model with
 * the layer's animation arguments, and renders it between its own push and pop.
 */
package com.fenmevio.newnpcmod.client.renderers.layer;

import com.fenmevio.newnpcmod.client.models.NPCElytraModel;
import com.fenmevio.newnpcmod.entity.NPCEntity;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5599;
import net.minecraft.class_5602;
import net.minecraft.class_583;
import net.minecraft.class_918;

public class NPCElytraLayer<T extends NPCEntity, M extends class_583<T>> extends class_3887<T, M> {
    private static final class_2960 WINGS_LOCATION = new class_2960("textures/entity/elytra.png");
    /**
     * Built once from the model set's class_5602.field_27559 entry and reused for every NPC this
     * layer draws.
     */
    private final NPCElytraModel<T> elytraModel;

    public NPCElytraLayer(class_3883<T, M> pRenderer, class_5599 pModelSet) {
        super(pRenderer);
        this.elytraModel = new NPCElytraModel<>(pModelSet.method_32072(class_5602.field_27559));
    }

    @Override
    public void method_4199(class_4587 pMatrixStack, class_4597 pBuffer, int pPackedLight, T pLivingEntity, float pLimbSwing, float pLimbSwingAmount, float pPartialTicks, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {
        class_1799 itemstack = pLivingEntity.method_6118(class_1304.field_6174);
        if (this.shouldRender(itemstack, pLivingEntity)) {
            class_2960 resourcelocation;
            if (pLivingEntity.isCapeLoaded()) {
                resourcelocation = pLivingEntity.getCloakTextureLocation();
            } else {
                resourcelocation = this.getElytraTexture(itemstack, pLivingEntity);
            }

            pMatrixStack.method_22903();
            // The same 0.125 z shift the cape layer uses.
            pMatrixStack.method_46416(0.0F, 0.0F, 0.125F);
            this.method_17165().method_17081(this.elytraModel);
            this.elytraModel.method_2819(pLivingEntity, pLimbSwing, pLimbSwingAmount, pAgeInTicks, pNetHeadYaw, pHeadPitch);
            // The stack's method_7958 result goes to method_27952 together with method_25448 on
            // the chosen texture.
            class_4588 vertexconsumer = class_918.method_27952(pBuffer, class_1921.method_25448(resourcelocation), false, itemstack.method_7958());
            this.elytraModel.method_2828(pMatrixStack, vertexconsumer, pPackedLight, class_4608.field_21444, 1.0F, 1.0F, 1.0F, 1.0F);
            pMatrixStack.method_22909();
        }
    }

    /**
     * Ignores entity; since the method is public and not final, a subclass can override the test.
     */
    public boolean shouldRender(class_1799 stack, T entity) {
        return stack.method_7909() == class_1802.field_8833;
    }

    /**
     * Used only when no cloak is loaded; both arguments are ignored here.
     */
    public class_2960 getElytraTexture(class_1799 stack, T entity) {
        return WINGS_LOCATION;
    }
}
