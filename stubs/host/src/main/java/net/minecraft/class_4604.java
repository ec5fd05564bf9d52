// Stand-in for Minecraft 1.20.1's Frustum (intermediary class_4604): box culling against the camera's view volume.
package net.minecraft;

import org.joml.FrustumIntersection;
import org.joml.Matrix4f;

public class class_4604 {
    private final FrustumIntersection field_40823 = new FrustumIntersection();
    private final Matrix4f field_40824 = new Matrix4f();
    private double field_20995;
    private double field_20996;
    private double field_20997;

    public class_4604(Matrix4f positionMatrix, Matrix4f projectionMatrix) {
        method_23092(positionMatrix, projectionMatrix);
    }

    private void method_23092(Matrix4f positionMatrix, Matrix4f projectionMatrix) {
        projectionMatrix.mul(positionMatrix, field_40824);
        field_40823.set(field_40824);
    }

    public void method_23088(double x, double y, double z) {
        this.field_20995 = x;
        this.field_20996 = y;
        this.field_20997 = z;
    }

    public boolean method_23093(class_238 box) {
        return method_23089(box.field_1323, box.field_1322, box.field_1321, box.field_1320, box.field_1325, box.field_1324);
    }

    public boolean method_23089(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return field_40823.testAab((float) (minX - field_20995), (float) (minY - field_20996), (float) (minZ - field_20997),
                (float) (maxX - field_20995), (float) (maxY - field_20996), (float) (maxZ - field_20997));
    }
}
