/*
 * Renders NPC entities with a player-style model whose parts are posed from per-NPC stored data.
 * The constructor picks slim or wide model layers from one flag and registers the feature layers,
 * adding a compatibility layer only when the skinlayers3d mod is loaded. On each frame,
 * method_4054 first writes the stored body-part transforms and arm poses into the model and then
 * hands off to the parent renderer. The NPC's scale value, divided by 5, also sizes the body and
 * the name tag. The skin falls back to a fixed texture when no cached skin data exists.
 */
package com.fenmevio.newnpcmod.client.renderers.entity;

import com.fenmevio.newnpcmod.client.models.CustomPlayerModel;
import com.fenmevio.newnpcmod.client.renderers.layer.CustomCapeLayer;
import com.fenmevio.newnpcmod.client.renderers.layer.NPCElytraLayer;
import com.fenmevio.newnpcmod.client.renderers.layer.NPCItemInHandLayer;
import com.fenmevio.newnpcmod.compat.NoLoadCompatHelp;
import com.fenmevio.newnpcmod.entity.NPCEntity;
import com.fenmevio.newnpcmod.platform.Services;

import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4506;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_8136;
import net.minecraft.class_922;
import net.minecraft.class_970;
import net.minecraft.class_973;
import net.minecraft.class_976;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class CustomPlayerRenderer extends class_922<NPCEntity, CustomPlayerModel<NPCEntity>> {

    public CustomPlayerRenderer(class_5617.class_5618 pContext, boolean pUseSlimModel) {
        // pUseSlimModel chooses between each pair of layer locations here and for both class_8136
        // layers below, so the body and those layers always use the same variant.
        super(pContext, new CustomPlayerModel<>(pContext.method_32167(pUseSlimModel ? class_5602.field_27581 : class_5602.field_27577), pUseSlimModel), 0.5F);
        this.method_4046(new class_970(this, new class_8136(pContext.method_32167(pUseSlimModel ? class_5602.field_27582 : class_5602.field_27579)), new class_8136(pContext.method_32167(pUseSlimModel ? class_5602.field_27583 : class_5602.field_27580)), pContext.method_48481()));
        this.method_4046(new NPCItemInHandLayer<>(this, pContext.method_43338()));
        this.method_4046(new class_973(pContext, this));
        this.method_4046(new CustomCapeLayer(this));

        this.method_4046(new class_976(this, pContext.method_32170(), pContext.method_43338()));
        this.method_4046(new NPCElytraLayer<>(this, pContext.method_32170()));
        this.method_4046(new class_4506(this));
        if(Services.PLATFORM.isModLoaded("skinlayers3d"))
            method_4046(NoLoadCompatHelp.addLayer(this));
    }

    @Override
    public void method_4054(NPCEntity pEntity, float pEntityYaw, float pPartialTicks, class_4587 pMatrixStack, class_4597 pBuffer, int pPackedLight) {
        // The model comes from this.method_4038(), so this renderer shares one model across every
        // NPC it draws. The transforms must be written before super.method_4054 draws it;
        // otherwise the pose left by the previous NPC would be rendered.
        this.setModelProperties(pEntity);
        super.method_4054(pEntity, pEntityYaw, pPartialTicks, pMatrixStack, pBuffer, pPackedLight);
    }

    @Override
    protected void method_3926(NPCEntity pEntity, class_2561 pDisplayName, class_4587 pMatrixStack, class_4597 pBuffer, int pPackedLight) {
        // Name tags are not rendered beyond 64 blocks
        float scale = pEntity.getNpcData().getScale() / 5F;
        double distanceSq = this.field_4676.method_23168(pEntity);
        // 4096 is 64 squared, so the squared distance can be compared without a square root.
        if (distanceSq > 4096.0) return;

        boolean flag = !pEntity.method_21751();
        float f = pEntity.method_51152();
        // The text is lifted 10 units only for that exact display name.
        int textY = "deadmau5".equals(pDisplayName.getString()) ? -10 : 0;
        pMatrixStack.method_22903();
        // The translate by method_51152 comes before the scale, so the lift itself is not
        // multiplied by the NPC scale, while the later -0.025 flip and shrink are.
        pMatrixStack.method_46416(0.0F, f, 0.0F);
        pMatrixStack.method_22905(scale, scale, scale);
        pMatrixStack.method_22907(this.field_4676.method_24197());
        pMatrixStack.method_22905(-0.025F, -0.025F, 0.025F);
        Matrix4f matrix4f = pMatrixStack.method_23760().method_23761();
        float backgroundOpacity = class_310.method_1551().field_1690.method_19343(0.25F);
        // The opacity goes into the top byte as alpha: 0.25 gives (int)63.75 = 63, then 63 << 24.
        int backgroundColor = (int)(backgroundOpacity * 255.0F) << 24;
        class_327 fontrenderer = this.method_3932();
        // Half the text width, negated, centers the text on x 0. Integer division truncates, so a
        // width of 41 gives -20.
        float textX = (float)(-fontrenderer.method_27525(pDisplayName) / 2);
        // When method_21751 is false, the text is drawn twice. The first pass uses the background
        // and the first layer type; the second pass draws it on top with color -1 and no
        // background.
        fontrenderer.method_30882(pDisplayName, textX, (float)textY, 553648127, false, matrix4f, pBuffer, flag ? class_327.class_6415.field_33994 : class_327.class_6415.field_33993, backgroundColor, pPackedLight);
        if (flag) {
            fontrenderer.method_30882(pDisplayName, textX, (float)textY, -1, false, matrix4f, pBuffer, class_327.class_6415.field_33993, 0, pPackedLight);
        }

        pMatrixStack.method_22909();
    }

    @Override
    public class_243 method_23169(NPCEntity pEntity, float pPartialTicks) {
        // When method_18276 is true, the offset is a fixed 0.125 downward; otherwise the parent
        // decides.
        return pEntity.method_18276() ? new class_243(0.0D, -0.125D, 0.0D) : super.method_23169(pEntity, pPartialTicks);
    }

    /**
     * This override and the next one return 0 for every NPC, ignoring partial ticks.
     */
    @Override
    protected float method_4044(NPCEntity entity, float partialTicks) {
        return 0.0F;
    }

    @Override
    protected float method_4045(NPCEntity entity, float partialTicks) {
        return 0.0F;
    }

    private void setModelProperties(NPCEntity pClientPlayer) {
        CustomPlayerModel<NPCEntity> playermodel = this.method_4038();

        // Each map entry is matched by its key. Rotations are stored in degrees and converted to
        // radians, and positions are divided by 16, so x 8 becomes 0.5. Unknown keys hit default
        // and are ignored. Parts with no entry keep whatever values the shared model already held.
        pClientPlayer.getNpcData().getBodyPartTransforms().forEach((s, bodyPartTransforms) -> {
            switch (s) {
                case "head" -> {
                    playermodel.field_3398.method_33425((float) Math.toRadians(bodyPartTransforms.getxRot()), (float) Math.toRadians(bodyPartTransforms.getyRot()), (float) Math.toRadians(bodyPartTransforms.getzRot()));
                    playermodel.field_3398.method_41920(new Vector3f((float) (bodyPartTransforms.getX() / 16.0), (float) (bodyPartTransforms.getY() / 16.0), (float) (bodyPartTransforms.getZ() / 16.0)));
                }
                case "left_arm" -> {
                    playermodel.field_27433.method_33425((float) Math.toRadians(bodyPartTransforms.getxRot()), (float) Math.toRadians(bodyPartTransforms.getyRot()), (float) Math.toRadians(bodyPartTransforms.getzRot()));
                    playermodel.field_27433.method_41920(new Vector3f((float) (bodyPartTransforms.getX() / 16.0), (float) (bodyPartTransforms.getY() / 16.0), (float) (bodyPartTransforms.getZ() / 16.0)));
                }
                case "right_arm" -> {
                    playermodel.field_3401.method_33425((float) Math.toRadians(bodyPartTransforms.getxRot()), (float) Math.toRadians(bodyPartTransforms.getyRot()), (float) Math.toRadians(bodyPartTransforms.getzRot()));
                    playermodel.field_3401.method_41920(new Vector3f((float) (bodyPartTransforms.getX() / 16.0), (float) (bodyPartTransforms.getY() / 16.0), (float) (bodyPartTransforms.getZ() / 16.0)));
                }
                case "left_leg" -> {
                    playermodel.field_3397.method_33425((float) Math.toRadians(bodyPartTransforms.getxRot()), (float) Math.toRadians(bodyPartTransforms.getyRot()), (float) Math.toRadians(bodyPartTransforms.getzRot()));
                    playermodel.field_3397.method_41920(new Vector3f((float) (bodyPartTransforms.getX() / 16.0), (float) (bodyPartTransforms.getY() / 16.0), (float) (bodyPartTransforms.getZ() / 16.0)));
                }
                case "right_leg" -> {
                    playermodel.field_3392.method_33425((float) Math.toRadians(bodyPartTransforms.getxRot()), (float) Math.toRadians(bodyPartTransforms.getyRot()), (float) Math.toRadians(bodyPartTransforms.getzRot()));
                    playermodel.field_3392.method_41920(new Vector3f((float) (bodyPartTransforms.getX() / 16.0), (float) (bodyPartTransforms.getY() / 16.0), (float) (bodyPartTransforms.getZ() / 16.0)));
                }
                case "body" -> {
                    playermodel.field_3391.method_33425((float) Math.toRadians(bodyPartTransforms.getxRot()), (float) Math.toRadians(bodyPartTransforms.getyRot()), (float) Math.toRadians(bodyPartTransforms.getzRot()));
                    playermodel.field_3391.method_41920(new Vector3f((float) (bodyPartTransforms.getX() / 16.0), (float) (bodyPartTransforms.getY() / 16.0), (float) (bodyPartTransforms.getZ() / 16.0)));
                } case "cape" -> {
                    // Only the cape gets 180 degrees added to its Y rotation, so a stored yRot of
                    // 0 becomes 180 degrees.
                    playermodel.field_3485.method_33425((float) Math.toRadians(bodyPartTransforms.getxRot()), (float) Math.toRadians(bodyPartTransforms.getyRot() + 180D), (float) Math.toRadians(bodyPartTransforms.getzRot()));
                    playermodel.field_3485.method_41920(new Vector3f((float) (bodyPartTransforms.getX() / 16.0), (float) (bodyPartTransforms.getY() / 16.0), (float) (bodyPartTransforms.getZ() / 16.0)));
                }
                default -> {
                }
            }
        });

        // These six copies run after the loop, so each part picks up the transform just written to
        // its partner. Placing them before the loop would copy stale values.
        playermodel.field_3479.method_17138(playermodel.field_3392);
        playermodel.field_3482.method_17138(playermodel.field_3397);
        playermodel.field_3486.method_17138(playermodel.field_3401);
        playermodel.field_3484.method_17138(playermodel.field_27433);
        playermodel.field_3394.method_17138(playermodel.field_3398);
        playermodel.field_3483.method_17138(playermodel.field_3391);
        class_572.class_573 mainHandPose = getArmPose(pClientPlayer, class_1268.field_5808);
        class_572.class_573 offHandPose = getArmPose(pClientPlayer, class_1268.field_5810);
        // When method_30156 holds for the main-hand pose, the off hand's own pose is dropped: it
        // becomes field_3409 if the off-hand stack is empty and field_3410 otherwise.
        if (mainHandPose.method_30156()) {
            offHandPose = pClientPlayer.method_6079().method_7960() ? class_572.class_573.field_3409 : class_572.class_573.field_3410;
        }

        // Poses are stored by side. When method_6068 equals field_6183, the main-hand pose goes to
        // field_3395; otherwise the two poses are swapped.
        if (pClientPlayer.method_6068() == class_1306.field_6183) {
            playermodel.field_3395 = mainHandPose;
            playermodel.field_3399 = offHandPose;
        } else {
            playermodel.field_3395 = offHandPose;
            playermodel.field_3399 = mainHandPose;
        }

    }

    /**
     * Returns field_3409 for an empty stack and field_3410 when no other case matches.
     */
    private static class_572.class_573 getArmPose(NPCEntity pPlayer, class_1268 pHand) {
        class_1799 itemstack = pPlayer.method_5998(pHand);
        if (itemstack.method_7960()) {
            return class_572.class_573.field_3409;
        } else {
            // While this hand is the one returned by method_6058 and getPoseUseItemRemainingTicks
            // is above 0, the stack's use animation picks the pose. An animation not listed falls
            // through to field_3410.
            if (pPlayer.method_6058() == pHand && pPlayer.getPoseUseItemRemainingTicks() > 0) {
                class_1839 useanim = itemstack.method_7976();
                if (useanim == class_1839.field_8949) {
                    return class_572.class_573.field_3406;
                }

                if (useanim == class_1839.field_8953) {
                    return class_572.class_573.field_3403;
                }

                if (useanim == class_1839.field_8951) {
                    return class_572.class_573.field_3407;
                }

                if (useanim == class_1839.field_8947 && pHand == pPlayer.method_6058()) {
                    return class_572.class_573.field_3405;
                }

                if (useanim == class_1839.field_27079) {
                    return class_572.class_573.field_27434;
                }

                if (useanim == class_1839.field_39058) {
                    return class_572.class_573.field_39071;
                }

                if (useanim == class_1839.field_42717) {
                    return class_572.class_573.field_42877;
                }
            } else if (!pPlayer.field_6252 && itemstack.method_7909() instanceof class_1764 && class_1764.method_7781(itemstack)) {
                return class_572.class_573.field_3408;
            }

            return class_572.class_573.field_3410;
        }
    }

    @Override
    public class_2960 method_3931(NPCEntity npcEntity) {
        // Any non-null cached skin data switches to the entity's own texture location; otherwise
        // the fixed path below is returned.
        if (npcEntity.getNpcData().getCachedSkinData() != null) {
            return npcEntity.getSkinTextureLocation();
        }

        return new class_2960("textures/entity/player/wide/steve.png");
    }

    @Override
    public void method_4042(NPCEntity pLivingEntity, class_4587 pMatrixStack, float pPartialTickTime) {
        // The scale is 0.9375 times scale/5, so a stored scale of 5 gives 0.9375 and 10 gives
        // 1.875.
        float scale = 0.9375F * (pLivingEntity.getNpcData().getScale() / 5F);
        pMatrixStack.method_22905(scale, scale, scale);
    }

    /**
     * The body is empty, so the parent's version of this step never runs for NPCs.
     */
    @Override
    protected void method_4058(NPCEntity pEntityLiving, class_4587 pMatrixStack, float pAgeInTicks, float pRotationYaw, float pPartialTicks) {
    }

    @Override
    protected boolean method_4055(NPCEntity npcEntity) {
        return npcEntity.method_5733();
    }
}
