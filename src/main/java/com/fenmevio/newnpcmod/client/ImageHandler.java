/*
 * Builds client textures. createTextures registers the disc from makeColorWheel under COLOR_WHEEL
 * through method_4616. It then creates one cape texture per CapeEnum from the image data
 * downloaded from its URL, and finally starts the shared LunarLoaderThread. A failed cape download
 * prints its stack trace, and the remaining capes still load.
 */
package com.fenmevio.newnpcmod.client;

import com.fenmevio.newnpcmod.api.CapeEnum;
import com.fenmevio.newnpcmod.api.CustomSkinManager;
import com.fenmevio.newnpcmod.api.SkinDownloader;

import java.awt.Color;
import java.io.IOException;
import java.util.Arrays;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5253;

public class ImageHandler {
    public static final class_2960 COLOR_WHEEL = new class_2960("newnpcmod", "color_wheel");

    /**
     * A single static thread instance. Thread.start throws IllegalThreadStateException on a second
     * call, so createTextures can run only once.
     */
    public static final LunarLoaderThread lunarLoaderThread = new LunarLoaderThread();

    public static void createTextures() {
        class_310.method_1551().method_1531().method_4616(COLOR_WHEEL, makeColorWheel(1f));

        Arrays.stream(CapeEnum.values()).forEach(capeEnum -> {
            try {
                CustomSkinManager.getOrCreateMinecraftCapeTexture(capeEnum.method_15434(), SkinDownloader.getTextureBufferFromURL(capeEnum.getUrl()));
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        });

        lunarLoaderThread.start();
    }

    /**
     * Draws a 400x400 hue/saturation disc with centre (200, 200) and squared radius 40000, and
     * value is the HSB brightness of every disc pixel. Hue is the angle from the centre as a
     * fraction of a turn, negated and shifted by a third, and HSBtoRGB uses only its fractional
     * part. Example: pixel (399, 200) has angle 0, so hue -0.3333 becomes 0.6667, which is blue,
     * and saturation is 199/200 = 0.995. Pixels outside the disc get 0xFFFFFF, whose top byte is
     * 0, whereas HSBtoRGB sets that byte to 0xFF.
     */
    public static class_1043 makeColorWheel(float value) {
        class_1011 image = new class_1011(400, 400, false);
        int width = image.method_4307() / 2;
        int height = image.method_4323() / 2;
        double r2 = width * width;
        double twoPi = 2 * Math.PI;

        for(int x = 0; x < image.method_4307(); ++x) {
            for(int y = 0; y < image.method_4323(); ++y) {
                double dist2 = distance2(x, y, width, height);
                if(dist2 > r2) {
                    image.method_4305(x, y, 0xFFFFFF);
                } else {
                    float hue = (float) (Math.atan2(y - height, x - width) / twoPi);
                    float sat = (float) Math.sqrt((float) dist2) / width;

                    int rgb = Color.HSBtoRGB(-hue - 0.33333334f, sat, value);
                    image.method_4305(x, y, rgb);
                }
            }
        }

        return new class_1043(image);
    }

    /**
     * Squared distance in int arithmetic. For the 400x400 wheel it stays at or below 200*200*2 =
     * 80000.
     */
    static int distance2(int x1, int y1, int x2, int y2) {
        int a = x2 - x1;
        int b = y2 - y1;
        return a * a + b * b;
    }

    /**
     * A 200x200 variant. Inside the circle of squared radius 10000, each channel falls from 255
     * with the squared distance to its anchor: red at the right edge middle, green at the left
     * edge middle, blue at the bottom middle. The drop is scaled by 256/40000, so at the centre
     * each anchor is 10000 away, giving 255 - 64 = 191. The channels go to method_27764 in the
     * order 255, blue, green, red.
     */
    public static class_1043 makeColorWheelOld() {
        int rad = 200;
        class_1011 img = new class_1011(rad, rad, false);

        int centerX = img.method_4307() / 2;
        int centerY = img.method_4323() / 2;
        int radius = (img.method_4307() / 2) * (img.method_4307() / 2);

        int redX = img.method_4307();
        int redY = img.method_4323() / 2;
        int redRad = img.method_4307() * img.method_4307();

        int greenX = 0;
        int greenY = img.method_4323() / 2;
        int greenRad = img.method_4307() * img.method_4307();

        int blueX = img.method_4307() / 2;
        int blueY = img.method_4323();
        int blueRad = img.method_4307() * img.method_4307();

        int rgb = 0x00FFFFFF;

        for (int i = 0; i < img.method_4307(); i++) {
            for (int j = 0; j < img.method_4323(); j++) {
                int a = i - centerX;
                int b = j - centerY;
                int distance = (a*a) + (b*b);

                if(distance < radius) {
                    int rdx = i - redX;
                    int rdy = j - redY;
                    int redDist = (rdx*rdx) + (rdy*rdy);
                    int redVal = (int) (255 - (((float)redDist / redRad) * 256));

                    int gdx = i - greenX;
                    int gdy = j - greenY;
                    int greenDist = (gdx * gdx) + (gdy * gdy);
                    int greenVal = (int) (255 - (((float)greenDist / greenRad) * 256));

                    int bdx = i - blueX;
                    int bdy = j - blueY;
                    int blueDist = (bdx * bdx) + (bdy * bdy);
                    int blueVal = (int) (255 - (((float)blueDist / blueRad) * 256));

                    img.method_4305(i, j, class_5253.class_5254.method_27764(255, blueVal, greenVal, redVal));
                } else {
                    img.method_4305(i, j, rgb);
                }
            }
        }

        return new class_1043( img);
    }
}
