package com.fenmevio.newnpcmod.compat;

import com.fenmevio.newnpcmod.api.CustomSkinManager;
import com.fenmevio.newnpcmod.api.CustomSkinTexture;
import com.fenmevio.newnpcmod.api.SkinType;
import com.fenmevio.newnpcmod.client.models.CustomPlayerModel;
import com.fenmevio.newnpcmod.client.renderers.entity.CustomPlayerRenderer;
import com.fenmevio.newnpcmod.entity.NPCEntity;

import dev.tr7zw.skinlayers.accessor.PlayerSettings;
import dev.tr7zw.skinlayers.api.Mesh;
import dev.tr7zw.skinlayers.api.MeshHelper;
import dev.tr7zw.skinlayers.api.SkinLayersAPI;

import java.nio.ByteBuffer;

import net.minecraft.class_1011;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_630;
import net.minecraft.class_922;

/**
 * Everything that touches 3D Skin Layers. Callers reach this class only after checking that the
 * mod is loaded, so its classes are never loaded without it.
 */
public class NoLoadCompatHelp {

    public static class_3887<NPCEntity, CustomPlayerModel<NPCEntity>> addLayer(CustomPlayerRenderer renderer) {
        return new SkinLayersFeature(renderer);
    }

    /**
     * Draws the outer skin layer as 3D meshes over the NPC's body parts. The meshes are kept on
     * the NPC (its PlayerSettings) and rebuilt only when its skin or arm width changes.
     */
    private static class SkinLayersFeature extends class_3887<NPCEntity, CustomPlayerModel<NPCEntity>> {

        private SkinLayersFeature(class_3883<NPCEntity, CustomPlayerModel<NPCEntity>> context) {
            super(context);
        }

        @Override
        public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, NPCEntity entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
            ByteBuffer skinData = entity.getNpcData().getCachedSkinData();
            // The default skin has no bytes to build meshes from.
            if (entity.method_5767() || skinData == null) {
                return;
            }
            PlayerSettings settings = (PlayerSettings) entity;
            class_2960 skin = entity.getSkinTextureLocation();
            boolean thinArms = entity.getNpcData().getUrlSkinType() != SkinType.DEFAULT;
            if (!skin.equals(settings.getCurrentSkin()) || thinArms != settings.hasThinArms()) {
                CustomSkinTexture texture = CustomSkinManager.getOrCreateSkinTexture(entity.getNpcData().getName(), skinData);
                class_1011 image = texture == null ? null : texture.asNative();
                if (image == null) {
                    return;
                }
                buildMeshes(settings, image, thinArms);
                image.close();
                settings.setCurrentSkin(skin);
                settings.setThinArms(thinArms);
            }
            CustomPlayerModel<NPCEntity> model = method_17165();
            class_4588 consumer = vertexConsumers.getBuffer(class_1921.method_23580(skin));
            int overlay = class_922.method_23622(entity, 0.0F);
            render(settings.getHeadMesh(), model.field_3398, matrices, consumer, light, overlay);
            render(settings.getTorsoMesh(), model.field_3391, matrices, consumer, light, overlay);
            render(settings.getLeftArmMesh(), model.field_27433, matrices, consumer, light, overlay);
            render(settings.getRightArmMesh(), model.field_3401, matrices, consumer, light, overlay);
            render(settings.getLeftLegMesh(), model.field_3397, matrices, consumer, light, overlay);
            render(settings.getRightLegMesh(), model.field_3392, matrices, consumer, light, overlay);
        }

        /**
         * Reads the outer layer of a 64x64 skin: hat at (32,0), jacket at (16,32), sleeves at
         * (40,32) and (48,48), trousers at (0,32) and (0,48). Slim arms are 3 pixels wide.
         */
        private static void buildMeshes(PlayerSettings settings, class_1011 image, boolean thinArms) {
            MeshHelper helper = SkinLayersAPI.getMeshHelper();
            int armWidth = thinArms ? 3 : 4;
            settings.setHeadMesh(helper.create3DMesh(image, 8, 8, 8, 32, 0, false, 0.6F));
            settings.setTorsoMesh(helper.create3DMesh(image, 8, 12, 4, 16, 32, true, 0.0F));
            settings.setLeftArmMesh(helper.create3DMesh(image, armWidth, 12, 4, 48, 48, true, -2.0F));
            settings.setRightArmMesh(helper.create3DMesh(image, armWidth, 12, 4, 40, 32, true, -2.0F));
            settings.setLeftLegMesh(helper.create3DMesh(image, 4, 12, 4, 0, 48, true, 0.0F));
            settings.setRightLegMesh(helper.create3DMesh(image, 4, 12, 4, 0, 32, true, 0.0F));
        }

        /**
         * A mesh follows the pose of the body part it covers and is hidden with it.
         */
        private static void render(Mesh mesh, class_630 part, class_4587 matrices, class_4588 consumer, int light, int overlay) {
            if (mesh != null && part.field_3665) {
                mesh.render(part, matrices, consumer, light, overlay);
            }
        }
    }
}
