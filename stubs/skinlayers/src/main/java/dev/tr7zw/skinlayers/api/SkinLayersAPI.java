// Stand-in for 3D Skin Layers' API entry point. Its meshes keep the solid outer-layer pixels of the
// skin area they were built from (the voxels a real mesh would have); drawing draws nothing.
package dev.tr7zw.skinlayers.api;

public class SkinLayersAPI {
    private static final MeshHelper MESH_HELPER = (image, width, height, depth, textureU, textureV, topPivot, rotationOffset) -> {
        int voxels = 0;
        for (int x = textureU; x < Math.min(image.method_4307(), textureU + 2 * (width + depth)); x++) {
            for (int y = textureV; y < Math.min(image.method_4323(), textureV + depth + height); y++) {
                if ((image.method_4315(x, y) >>> 24) != 0) {
                    voxels++;
                }
            }
        }
        int solid = voxels;
        return new Mesh() {
            @Override
            public void render(net.minecraft.class_630 part, net.minecraft.class_4587 matrices, net.minecraft.class_4588 consumer, int light, int overlay) {
            }

            @Override
            public String toString() {
                return "Mesh[" + solid + " voxels]";
            }
        };
    };

    public static MeshHelper getMeshHelper() {
        return MESH_HELPER;
    }
}
