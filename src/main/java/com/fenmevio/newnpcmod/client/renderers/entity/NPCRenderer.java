/*
 * Draws an NPC one of two ways, chosen by the entity type in its data. For class_1299.field_6097
 * it builds a CustomPlayerRenderer and draws through it. For any other type it keeps a proxy
 * entity of that type on the NPC and draws it with that type's own renderer and model. On the
 * proxy path, method_4054 poses the model, shifts the body parts named in the NPC data through
 * reflection, draws, then writes the saved values back, because the model belongs to that type's
 * renderer. The entityModel field is set on that path, and method_24302 reads it.
 */
package com.fenmevio.newnpcmod.client.renderers.entity;

import com.fenmevio.newnpcmod.api.BlockLightGetter;
import com.fenmevio.newnpcmod.api.BodyPartTransforms;
import com.fenmevio.newnpcmod.api.EntityData;
import com.fenmevio.newnpcmod.api.SkinType;
import com.fenmevio.newnpcmod.client.screenshot.ScreenShotManager;
import com.fenmevio.newnpcmod.entity.NPCEntity;
import com.fenmevio.newnpcmod.init.EntityDataInit;
import com.fenmevio.newnpcmod.platform.Services;

import it.unimi.dsi.fastutil.objects.Object2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1510;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_583;
import net.minecraft.class_630;
import net.minecraft.class_7833;
import net.minecraft.class_7923;
import net.minecraft.class_895;
import net.minecraft.class_897;
import net.minecraft.class_922;

public class NPCRenderer<T extends NPCEntity> extends class_922<T, class_583<T>> {
    /**
     * Kept so the player path can build a fresh CustomPlayerRenderer on each call.
     */
    class_5617.class_5618 context;
    /**
     * Filled on each non-player render, so it always holds the value from the most recent render
     * of any NPC using this renderer.
     */
    int blockLight;
    /**
     * Model of the proxy's renderer from the latest proxy-path render. One instance serves every
     * NPC this renderer draws, and it stays unset until that path has run once.
     */
    class_583 entityModel;

    public NPCRenderer(class_5617.class_5618 pContext) {
        // The model passed up is null; each render takes its model from the proxy's renderer or
        // from CustomPlayerRenderer instead.
        super(pContext, null, 0.5f);
        this.context = pContext;
    }

    @Override
    public void method_4054(T entity, float yaw, float partialTicks, class_4587 poseStack, class_4597 buffer, int packedLight) {
        // An inactive NPC draws nothing, and its field_4673 is zeroed before returning.
        if (!entity.getNpcData().isActivated()) {
            this.field_4673 = 0;
            return;
        }
        if (entity.getNpcData().getEntityType() == class_1299.field_6097) {
            // Dropping the cached proxy means that leaving this type later builds a fresh one.
            if (entity.currentEntity != null)
                entity.currentEntity = null;
            // Yaw, pitch and roll from the NPC data are applied in that order. After drawing, the
            // same angles are applied with the paired axis constants in reverse order.
            poseStack.method_22907(class_7833.field_40716.rotationDegrees((float) entity.getNpcData().getyRot()));
            poseStack.method_22907(class_7833.field_40714.rotationDegrees((float) entity.getNpcData().getxRot()));
            poseStack.method_22907(class_7833.field_40718.rotationDegrees((float) entity.getNpcData().getzRot()));
            // A new renderer is built on every call. The second argument is true for any skin type
            // other than SkinType.DEFAULT.
            CustomPlayerRenderer playerRenderer = new CustomPlayerRenderer(this.context, entity.getNpcData().getUrlSkinType() != SkinType.DEFAULT);
            // Scales field_4673 by the NPC scale over 5: a scale of 5 keeps it unchanged, and 10
            // doubles it.
            this.field_4673 = playerRenderer.field_4673 * entity.getNpcData().getScale() / 5;
            playerRenderer.method_4054(entity, yaw, partialTicks, poseStack, buffer, packedLight);
            poseStack.method_22907(class_7833.field_40717.rotationDegrees((float) entity.getNpcData().getzRot()));
            poseStack.method_22907(class_7833.field_40713.rotationDegrees((float) entity.getNpcData().getxRot()));
            poseStack.method_22907(class_7833.field_40715.rotationDegrees((float) entity.getNpcData().getyRot()));

        } else {
            // The proxy is rebuilt only when it is missing or its type differs from the data's, so
            // it otherwise carries its state across frames.
            if (entity.currentEntity == null || entity.currentEntity.method_5864() != entity.getNpcData().getEntityType()) {
                entity.currentEntity = (class_1309) entity.getNpcData().getEntityType().method_5883(class_310.method_1551().field_1687);
            }
            // Creation can yield null, and then nothing is drawn.
            if (entity.currentEntity == null) return;
            if (entity.currentEntity instanceof class_1296 ageableMob) {
                ageableMob.method_7217(false);
            }
            // On every frame the proxy takes the NPC's field_6235 and its method_19538 value.
            entity.currentEntity.field_6235 = entity.field_6235;
            entity.currentEntity.method_29495(entity.method_19538());
            class_897 entityRenderer = class_310.method_1551().method_1561().method_3953(entity.currentEntity);
            // Looks up the EntityData entry keyed by the registry id of the chosen type. Outside
            // development, its bodyPartNames map turns part names into model field names.
            EntityData entityData = (EntityData) EntityDataInit.getRegistry(class_310.method_1551().field_1687.method_30349()).method_10223(class_7923.field_41177.method_10221(entity.getNpcData().getEntityType()));
            // The dragon renderer keeps its model in field_21008, and that model needs the proxy
            // assigned to field_21441 before it is posed.
            if (entityRenderer instanceof class_895 enderDragonRenderer) {
                entityModel = enderDragonRenderer.field_21008;
                ((class_895.class_625) entityModel).field_21441 = (class_1510) entity.currentEntity;
            } else {
                entityModel = ((class_922) entityRenderer).method_4038();
            }
            entityModel.method_2816(entity.currentEntity, 0, 0, 0);
            // With living animations off, or while ScreenShotManager.SCREENSHOTTING is set, the
            // age argument is 0, so the pose does not change between frames.
            entityModel.method_2819(entity.currentEntity, 0, 0, entity.getNpcData().isHasLivingAnimations() && !ScreenShotManager.SCREENSHOTTING ? entity.field_6012 : 0, 0, 0);
            // Holds each altered part's values from before the offsets, keyed by part name, for
            // the restore pass below.
            Object2ObjectMap<String, BodyPartTransforms> ogTransforms = new Object2ObjectOpenHashMap<>();
            entity.getNpcData().getBodyPartTransforms().forEach((part, transform) -> {
                // Looks for the part's field in the model class, then its superclass, then that
                // class's superclass. The name used is the raw part name in development and the
                // name from entityData.bodyPartNames() otherwise. A part with no match is skipped.
                Field field = Arrays.stream(entityModel.getClass().getDeclaredFields()).filter(f -> f.getName().equals(Services.PLATFORM.isDevelopmentEnvironment() ? part : entityData.bodyPartNames().get(part))).findFirst().orElse(Arrays.stream(entityModel.getClass().getSuperclass().getDeclaredFields()).filter(f -> f.getName().equals(Services.PLATFORM.isDevelopmentEnvironment() ? part : entityData.bodyPartNames().get(part))).findFirst().orElse(Arrays.stream(entityModel.getClass().getSuperclass().getSuperclass().getDeclaredFields()).filter(f -> f.getName().equals(Services.PLATFORM.isDevelopmentEnvironment() ? part : entityData.bodyPartNames().get(part))).findFirst().orElse(null)));
                // makes sure the field is not null
                if (field != null) {
                    try {
                        field.setAccessible(true);
                        class_630 modelPart = (class_630) field.get(entityModel);
                        // Saved after posing but before the offsets, so the restore pass returns
                        // the posed values.
                        var OGTransform = new BodyPartTransforms(part, modelPart.field_3657, modelPart.field_3656, modelPart.field_3655, modelPart.field_3654, modelPart.field_3675, modelPart.field_3674);
                        ogTransforms.put(part, OGTransform);

                        // Rotations in the data are degrees, added to the posed radians: a value
                        // of 90 adds about 1.571.
                        modelPart.field_3654 += (float) Math.toRadians(transform.xRot);
                        modelPart.field_3675 += (float) Math.toRadians(transform.yRot);
                        modelPart.field_3674 += (float) Math.toRadians(transform.zRot);

                        // Position offsets are added without conversion.
                        modelPart.field_3657 += (float) transform.x;
                        modelPart.field_3656 += (float) transform.y;
                        modelPart.field_3655 += (float) transform.z;
                    } catch (IllegalAccessException e1) {
                        e1.printStackTrace();
                    }
                }

            });
            // The dragon's renderer is no living-entity renderer: its prepared model is drawn the same
            // way, without the living-entity steps, with the dragon renderer's texture.
            if (entityRenderer instanceof class_922 || entityRenderer instanceof class_895) {
                class_922 livingEntityRenderer = entityRenderer instanceof class_922 living ? living : null;
                entityModel.field_3448 = false;
                // Everything up to the matching pop applies only to this draw, so the rotation,
                // flip and scale do not reach the text drawn below or later renders.
                poseStack.method_22903();
                poseStack.method_22907(class_7833.field_40716.rotationDegrees((float) entity.getNpcData().getyRot()));
                poseStack.method_22907(class_7833.field_40714.rotationDegrees((float) entity.getNpcData().getxRot()));
                poseStack.method_22907(class_7833.field_40718.rotationDegrees((float) entity.getNpcData().getzRot()));
                // The negative factors flip the model on x and y.
                poseStack.method_22905(-1.0F, -1.0F, 1.0F);
                // Exceptions from method_4042 are swallowed, so the model is still drawn when that
                // step fails on the proxy.
                try {
                    if (livingEntityRenderer != null) livingEntityRenderer.method_4042(entity.currentEntity, poseStack, partialTicks);
                } catch (Exception e) {

                }
                float scale = entity.getNpcData().getScale() / 5;
                poseStack.method_22905(scale, scale, scale);
                // This comes after the scale, so the 1.501 shift is scaled too: at an NPC scale of
                // 10 (factor 2) it covers about 3.002 along the flipped y axis.
                poseStack.method_22904(0, -1.501, 0);
                this.field_4673 = entityRenderer.field_4673 * scale;
                // Asks the proxy's renderer, through BlockLightGetter, for the light at the NPC's
                // method_24515 position.
                blockLight = ((BlockLightGetter) entityRenderer).getLightValue(entity.currentEntity, entity.method_24515());
                // The dragon path has no living renderer, so it always counts as visible.
                boolean bodyVisible = livingEntityRenderer == null || livingEntityRenderer.method_4056(entity.currentEntity);
                // Translucent only when the body is hidden and method_5756 toward the client
                // player is false; the draw below then uses alpha 0.15.
                boolean translucent = !bodyVisible && !entity.currentEntity.method_5756(class_310.method_1551().field_1724);
                boolean glowing = class_310.method_1551().method_27022(entity.currentEntity);
                class_1921 renderType = livingEntityRenderer == null ? entityModel.method_23500(entityRenderer.method_3931(entity.currentEntity)) : livingEntityRenderer.method_24302(entity.currentEntity, bodyVisible, translucent, glowing);
                // When the NPC's own texture differs from the steve path, this renderer's render
                // type replaces the proxy's, so the proxy's model is drawn with the NPC's skin.
                if (!Objects.equals(this.method_3931(entity), new class_2960("textures/entity/player/wide/steve.png"))) {
                    renderType = this.method_24302(entity, bodyVisible, translucent, glowing);
                }
                entityModel.method_2828(poseStack, buffer.getBuffer(renderType), packedLight, class_922.method_23622(entity.currentEntity, 0.0F), 1.0F, 1.0F, 1.0F, translucent ? 0.15F : 1.0F);
                // Layers run only for living renderers, and each receives the proxy rather than
                // the NPC.
                if (livingEntityRenderer != null) livingEntityRenderer.field_4738.forEach(layer -> ((class_3887) layer).method_4199(poseStack, buffer, packedLight, entity.currentEntity, 0.0F, 0.0F, partialTicks, entity.currentEntity.field_6012, 0.0F, 0.0F));
                poseStack.method_22909();
                // The text goes outside the rotated pose but uses the same scale factor.
                if (this.method_4055(entity)) {
                    poseStack.method_22903();
                    poseStack.method_22905(scale, scale, scale);
                    this.method_3926(entity, entity.method_5476(), poseStack, buffer, packedLight);
                    poseStack.method_22909();
                }
            }
            // Re-poses with the NPC's real age. The parts in ogTransforms then get their saved
            // values back below, while other parts keep this pose.
            entityModel.method_2819(entity.currentEntity, 0, 0, entity.field_6012, 0, 0);
            ogTransforms.forEach((part, transform) -> {
                Field field = Arrays.stream(entityModel.getClass().getDeclaredFields()).filter(f -> f.getName().equals(Services.PLATFORM.isDevelopmentEnvironment() ? part : entityData.bodyPartNames().get(part))).findFirst().orElse(Arrays.stream(entityModel.getClass().getSuperclass().getDeclaredFields()).filter(f -> f.getName().equals(Services.PLATFORM.isDevelopmentEnvironment() ? part : entityData.bodyPartNames().get(part))).findFirst().orElse(Arrays.stream(entityModel.getClass().getSuperclass().getSuperclass().getDeclaredFields()).filter(f -> f.getName().equals(Services.PLATFORM.isDevelopmentEnvironment() ? part : entityData.bodyPartNames().get(part))).findFirst().orElse(null)));
                // makes sure the field is not null
                if (field != null) {
                    try {
                        field.setAccessible(true);
                        class_630 modelPart = (class_630) field.get(entityModel);
                        var OGTransform = new BodyPartTransforms(part, modelPart.field_3654, modelPart.field_3675, modelPart.field_3674, modelPart.field_3657, modelPart.field_3656, modelPart.field_3655);
                        ogTransforms.put(part, OGTransform);

                        // Restores the absolute values saved before the offsets rather than
                        // subtracting the offsets.
                        modelPart.field_3654 = (float) transform.xRot;
                        modelPart.field_3675 = (float) transform.yRot;
                        modelPart.field_3674 = (float) transform.zRot;

                        modelPart.field_3657 = (float) transform.x;
                        modelPart.field_3656 = (float) transform.y;
                        modelPart.field_3655 = (float) transform.z;
                    } catch (IllegalAccessException e1) {
                        e1.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    protected boolean method_4055(T pEntity) {
        // Whether method_3926 runs for an NPC follows its method_5733 result.
        return pEntity.method_5733();
    }

    @Override
    public class_2960 method_3931(T entity) {
        // The skin location comes from the NPC, and the proxy path compares it with the steve
        // texture.
        return entity.getSkinTextureLocation();
    }

    @Nullable
    @Override
    public class_1921 method_24302(T pLivingEntity, boolean pBodyVisible, boolean pTranslucent, boolean pGlowing) {
        // Checks translucent first, then visible (entityModel's own type), then glowing; when none
        // of these holds it returns null. All three use the NPC's texture, and the visible case
        // needs entityModel to be set by an earlier proxy-path render.
        class_2960 resourcelocation = this.method_3931(pLivingEntity);
        if (pTranslucent) {
            return class_1921.method_29379(resourcelocation);
        } else if (pBodyVisible) {
            return entityModel.method_23500(resourcelocation);
        } else {
            return pGlowing ? class_1921.method_23287(resourcelocation) : null;
        }
    }

    @Override
    public int method_24087(T entity, class_2338 pos) {
        // With a proxy present, the light comes from the proxy's renderer through
        // BlockLightGetter. Without one, as on the player path or before the first build, the
        // superclass value is used.
        return entity.currentEntity != null ? ((BlockLightGetter) class_310.method_1551().method_1561().method_3953(entity.currentEntity)).getLightValue(entity.currentEntity, pos) : super.method_24087(entity, pos);
    }
}
