// Stand-in for Iris's HorizonRenderer: draws the horizon under shaders; draws nothing here.
package net.irisshaders.iris.pathways;

import net.minecraft.class_5944;

import org.joml.Matrix4f;

public class HorizonRenderer {
    public void renderHorizon(Matrix4f modelView, Matrix4f projection, class_5944 shader) {
    }
}
