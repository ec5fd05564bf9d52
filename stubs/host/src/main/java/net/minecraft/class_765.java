// Stand-in for Minecraft 1.20.1's LightmapTextureManager (intermediary class_765): light packing only.
package net.minecraft;

public class class_765 {
    public static final int field_32767 = method_23687(15, 15);

    public static int method_23687(int block, int sky) {
        return block << 4 | sky << 20;
    }

    public static int method_24186(int packed) {
        return packed >> 4 & 0xFFFF;
    }

    public static int method_24187(int packed) {
        return packed >> 20 & 0xFFFF;
    }

    /**
     * Empty; Minecraft's update redraws the lightmap texture.
     */
    public void method_3313(float tickDelta) {
    }
}
