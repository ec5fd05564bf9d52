// Stand-in for 3D Skin Layers' MeshHelper: builds the mesh of one outer skin layer part.
package dev.tr7zw.skinlayers.api;

import net.minecraft.class_1011;

public interface MeshHelper {
    Mesh create3DMesh(class_1011 image, int width, int height, int depth, int textureU, int textureV, boolean topPivot, float rotationOffset);
}
