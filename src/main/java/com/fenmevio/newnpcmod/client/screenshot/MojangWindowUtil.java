/*
 * Sets a window's framebuffer size and calls method_15993 on the client only when the size really
 * changed.
 */
package com.fenmevio.newnpcmod.client.screenshot;

import net.minecraft.class_1041;
import net.minecraft.class_310;

public final class MojangWindowUtil {

    public static void frameBufferResize(class_1041 minecraftWindow, int width, int height) {
        int oldWindowWidth = minecraftWindow.method_4489();
        int oldWindowHeight = minecraftWindow.method_4506();

        // A zero width or height is ignored, leaving the window as it was.
        if (width != 0 && height != 0) {
            minecraftWindow.method_35642(width);
            minecraftWindow.method_35643(height);

            if (minecraftWindow.method_4489() != oldWindowWidth || minecraftWindow.method_4506() != oldWindowHeight) {
                class_310.method_1551().method_15993();
            }
        }
    }

}
