// Stand-in for Minecraft 1.20.1's ModelPart (intermediary class_630): a posed part with its cuboids and children.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

public final class class_630 {
    public float field_3657;
    public float field_3656;
    public float field_3655;
    public float field_3654;
    public float field_3675;
    public float field_3674;
    public float field_37938 = 1.0F;
    public float field_37939 = 1.0F;
    public float field_37940 = 1.0F;
    public boolean field_3665 = true;
    public boolean field_38456;
    private final List<class_628> field_3663;
    private final Map<String, class_630> field_3661;
    private class_5603 field_37941 = class_5603.field_27701;

    public class_630(List<class_628> cuboids, Map<String, class_630> children) {
        this.field_3663 = cuboids;
        this.field_3661 = children;
    }

    public class_5603 method_32084() {
        return class_5603.method_32091(field_3657, field_3656, field_3655, field_3654, field_3675, field_3674);
    }

    public class_5603 method_41921() {
        return field_37941;
    }

    public void method_41918(class_5603 transform) {
        this.field_37941 = transform;
    }

    public void method_41923() {
        method_32085(field_37941);
    }

    public void method_32085(class_5603 transform) {
        this.field_3657 = transform.field_27702;
        this.field_3656 = transform.field_27703;
        this.field_3655 = transform.field_27704;
        this.field_3654 = transform.field_27705;
        this.field_3675 = transform.field_27706;
        this.field_3674 = transform.field_27707;
        this.field_37938 = 1.0F;
        this.field_37939 = 1.0F;
        this.field_37940 = 1.0F;
    }

    public void method_17138(class_630 other) {
        this.field_37938 = other.field_37938;
        this.field_37939 = other.field_37939;
        this.field_37940 = other.field_37940;
        this.field_3654 = other.field_3654;
        this.field_3675 = other.field_3675;
        this.field_3674 = other.field_3674;
        this.field_3657 = other.field_3657;
        this.field_3656 = other.field_3656;
        this.field_3655 = other.field_3655;
    }

    public boolean method_41919(String name) {
        return field_3661.containsKey(name);
    }

    public class_630 method_32086(String name) {
        class_630 child = field_3661.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public void method_2851(float pivotX, float pivotY, float pivotZ) {
        this.field_3657 = pivotX;
        this.field_3656 = pivotY;
        this.field_3655 = pivotZ;
    }

    public void method_33425(float pitch, float yaw, float roll) {
        this.field_3654 = pitch;
        this.field_3675 = yaw;
        this.field_3674 = roll;
    }

    public void method_41920(Vector3f offset) {
        this.field_3657 += offset.x();
        this.field_3656 += offset.y();
        this.field_3655 += offset.z();
    }

    public void method_41922(Vector3f angles) {
        this.field_3654 += angles.x();
        this.field_3675 += angles.y();
        this.field_3674 += angles.z();
    }

    public void method_41924(Vector3f scale) {
        this.field_37938 += scale.x();
        this.field_37939 += scale.y();
        this.field_37940 += scale.z();
    }

    public void method_22698(class_4587 matrices, class_4588 vertices, int light, int overlay) {
        method_22699(matrices, vertices, light, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
        if (!field_3665 || field_3663.isEmpty() && field_3661.isEmpty()) {
            return;
        }
        matrices.method_22903();
        method_22703(matrices);
        if (!field_38456) {
            method_22702(matrices.method_23760(), vertices, light, overlay, red, green, blue, alpha);
        }
        for (class_630 child : field_3661.values()) {
            child.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        }
        matrices.method_22909();
    }

    public void method_22703(class_4587 matrices) {
        matrices.method_46416(field_3657 / 16.0F, field_3656 / 16.0F, field_3655 / 16.0F);
        if (field_3654 != 0.0F || field_3675 != 0.0F || field_3674 != 0.0F) {
            matrices.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        }
        if (field_37938 != 1.0F || field_37939 != 1.0F || field_37940 != 1.0F) {
            matrices.method_22905(field_37938, field_37939, field_37940);
        }
    }

    private void method_22702(class_4587.class_4665 entry, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
        for (class_628 cuboid : field_3663) {
            cuboid.method_32089(entry, vertices, light, overlay, red, green, blue, alpha);
        }
    }

    public boolean method_32087() {
        return field_3663.isEmpty();
    }

    public Stream<class_630> method_32088() {
        return Stream.concat(Stream.of(this), field_3661.values().stream().flatMap(class_630::method_32088));
    }

    // A box of the part, in 1/16 block units, with its texture origin.
    public static class class_628 {
        private static final int[][] FACES = {
                {0, 1, 5, 4}, {3, 2, 6, 7}, {0, 4, 7, 3}, {1, 2, 6, 5}, {0, 3, 2, 1}, {4, 5, 6, 7}};
        private static final float[][] NORMALS = {
                {0, -1, 0}, {0, 1, 0}, {-1, 0, 0}, {1, 0, 0}, {0, 0, -1}, {0, 0, 1}};
        public final float field_3645;
        public final float field_3644;
        public final float field_3643;
        public final float field_3648;
        public final float field_3647;
        public final float field_3646;
        final int u;
        final int v;
        final boolean mirror;

        public class_628(int u, int v, float x, float y, float z, float sizeX, float sizeY, float sizeZ,
                         float extraX, float extraY, float extraZ, boolean mirror) {
            this.u = u;
            this.v = v;
            this.mirror = mirror;
            float minX = x - extraX;
            float maxX = x + sizeX + extraX;
            if (mirror) {
                float swap = maxX;
                maxX = minX;
                minX = swap;
            }
            this.field_3645 = minX;
            this.field_3644 = y - extraY;
            this.field_3643 = z - extraZ;
            this.field_3648 = maxX;
            this.field_3647 = y + sizeY + extraY;
            this.field_3646 = z + sizeZ + extraZ;
        }

        public void method_32089(class_4587.class_4665 entry, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
            Matrix4f position = entry.method_23761();
            Matrix3f normalMatrix = entry.method_23762();
            Vector4f[] corners = new Vector4f[8];
            for (int i = 0; i < 8; i++) {
                float cx = (i & 1) == 0 ? field_3645 : field_3648;
                float cy = (i & 2) == 0 ? field_3644 : field_3647;
                float cz = (i & 4) == 0 ? field_3643 : field_3646;
                corners[i] = position.transform(new Vector4f(cx / 16.0F, cy / 16.0F, cz / 16.0F, 1.0F));
            }
            for (int f = 0; f < 6; f++) {
                Vector3f normal = normalMatrix.transform(new Vector3f(NORMALS[f][0], NORMALS[f][1], NORMALS[f][2]));
                for (int corner : FACES[f]) {
                    Vector4f p = corners[corner];
                    // Every vertex here gets texture coordinates 0, 0, so the u and v origin never
                    // affects texturing. The game's cuboid gives each face's corners coordinates
                    // worked out from the u, v origin, the box size and the texture size.
                    vertices.method_23919(p.x(), p.y(), p.z(), red, green, blue, alpha, 0.0F, 0.0F, overlay, light, normal.x(), normal.y(), normal.z());
                }
            }
        }
    }
}
