// Stand-in for Minecraft 1.20.1's MatrixStack (intermediary class_4587).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> field_20898 = new ArrayDeque<>();

    public class_4587() {
        field_20898.add(new class_4665(new Matrix4f(), new Matrix3f()));
    }

    public void method_22904(double x, double y, double z) {
        method_46416((float) x, (float) y, (float) z);
    }

    public void method_46416(float x, float y, float z) {
        field_20898.getLast().field_20899.translate(x, y, z);
    }

    public void method_22905(float x, float y, float z) {
        class_4665 entry = field_20898.getLast();
        entry.field_20899.scale(x, y, z);
        if (x == y && y == z) {
            if (x < 0.0F) {
                entry.field_20900.scale(-1.0F);
            }
            return;
        }
        // For unequal factors the normal matrix gets the plain reciprocals; the game's MatrixStack
        // also multiplies them by the inverse cube root of their product.
        entry.field_20900.scale(1.0F / x, 1.0F / y, 1.0F / z);
    }

    public void method_22907(Quaternionf quaternion) {
        class_4665 entry = field_20898.getLast();
        entry.field_20899.rotate(quaternion);
        entry.field_20900.rotate(quaternion);
    }

    public void method_34425(Matrix4f matrix) {
        field_20898.getLast().field_20899.mul(matrix);
    }

    public void method_22903() {
        class_4665 entry = field_20898.getLast();
        field_20898.addLast(new class_4665(new Matrix4f(entry.field_20899), new Matrix3f(entry.field_20900)));
    }

    public void method_22909() {
        field_20898.removeLast();
    }

    public class_4665 method_23760() {
        return field_20898.getLast();
    }

    public boolean method_22911() {
        return field_20898.size() == 1;
    }

    public void method_34426() {
        class_4665 entry = field_20898.getLast();
        entry.field_20899.identity();
        entry.field_20900.identity();
    }

    public static final class class_4665 {
        final Matrix4f field_20899;
        final Matrix3f field_20900;

        class_4665(Matrix4f position, Matrix3f normal) {
            this.field_20899 = position;
            this.field_20900 = normal;
        }

        public Matrix4f method_23761() {
            return field_20899;
        }

        public Matrix3f method_23762() {
            return field_20900;
        }
    }
}
