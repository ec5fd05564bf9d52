/*
 * Mutable transform for one named bone: an x, y, z translation plus three rotations, all doubles.
 * serialize writes each field to a compound tag under its field name, and deserialize reads the
 * same keys back, so the key strings in the two methods must stay identical. copy gives an
 * independent instance with equal values.
 */
package com.fenmevio.newnpcmod.api;

import net.minecraft.class_2487;

public class BodyPartTransforms {
    public String boneName;
    public double x;
    public double y;
    public double z;
    public double xRot;
    public double yRot;
    public double zRot;


    public BodyPartTransforms(String boneName, double x, double y, double z, double xRot, double yRot, double zRot) {
        this.boneName = boneName;
        this.x = x;
        this.y = y;
        this.z = z;
        this.xRot = xRot;
        this.yRot = yRot;
        this.zRot = zRot;
    }

    public class_2487 serialize() {
        class_2487 tag = new class_2487();
        tag.method_10582("boneName", boneName);
        tag.method_10549("x", x);
        tag.method_10549("y", y);
        tag.method_10549("z", z);
        tag.method_10549("xRot", xRot);
        tag.method_10549("yRot", yRot);
        tag.method_10549("zRot", zRot);
        return tag;
    }

    /**
     * Reads the keys serialize writes, so a transform round-trips unchanged, for example x = 1.5
     * stored under "x" comes back as 1.5.
     */
    public static BodyPartTransforms deserialize(class_2487 tag) {
        return new BodyPartTransforms(tag.method_10558("boneName"), tag.method_10574("x"), tag.method_10574("y"), tag.method_10574("z"), tag.method_10574("xRot"), tag.method_10574("yRot"), tag.method_10574("zRot"));
    }


    /**
     * These accessors mirror the public fields, which callers may also change directly. There is
     * no accessor for boneName.
     */
    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getZ() {
        return z;
    }

    public void setZ(double z) {
        this.z = z;
    }

    public double getxRot() {
        return xRot;
    }

    public void setxRot(double xRot) {
        this.xRot = xRot;
    }

    public double getyRot() {
        return yRot;
    }

    public void setyRot(double yRot) {
        this.yRot = yRot;
    }

    public double getzRot() {
        return zRot;
    }

    public void setzRot(double zRot) {
        this.zRot = zRot;
    }

    /**
     * Every field is a String or a double, so the copy shares no mutable state with the original.
     */
    public BodyPartTransforms copy() {
        return new BodyPartTransforms(boneName, x, y, z, xRot, yRot, zRot);
    }
}
