// Stand-in for 3D Skin Layers' Mesh: the 3D mesh of one skin layer part. Drawing draws nothing.
package dev.tr7zw.skinlayers.api;

import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_630;

public interface Mesh {
    void render(class_630 part, class_4587 matrices, class_4588 consumer, int light, int overlay);
}
