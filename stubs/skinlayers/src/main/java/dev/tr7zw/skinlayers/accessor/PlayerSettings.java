// Stand-in for 3D Skin Layers' PlayerSettings: the per-entity mesh storage that the mod adds to its NPC.
package dev.tr7zw.skinlayers.accessor;

import dev.tr7zw.skinlayers.api.Mesh;

import java.util.UUID;

import net.minecraft.class_2960;

public interface PlayerSettings {
    Mesh getHeadMesh();

    void setHeadMesh(Mesh value);

    Mesh getTorsoMesh();

    void setTorsoMesh(Mesh value);

    Mesh getLeftArmMesh();

    void setLeftArmMesh(Mesh value);

    Mesh getRightArmMesh();

    void setRightArmMesh(Mesh value);

    Mesh getLeftLegMesh();

    void setLeftLegMesh(Mesh value);

    Mesh getRightLegMesh();

    void setRightLegMesh(Mesh value);

    class_2960 getCurrentSkin();

    void setCurrentSkin(class_2960 value);

    boolean hasThinArms();

    void setThinArms(boolean b);

    UUID method_5667();
}
