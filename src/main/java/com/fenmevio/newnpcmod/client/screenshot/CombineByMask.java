package com.fenmevio.newnpcmod.client.screenshot;

import java.util.HashMap;
import java.util.Map;

import marvin.image.MarvinImage;

/**
 * Cuts the entities out of a capture in which only the entities were drawn over a sky of one
 * chroma colour. Attributes: "combinationImage", the full frame whose pixels are kept where an
 * entity is, and "colorMask", the chroma colour as an RGB int.
 */
public class CombineByMask {
    private final Map<String, Object> attributes = new HashMap<>();

    /**
     * Sets the default attributes: the mask colour is the sky colour in use for captures.
     */
    public void load() {
        setAttribute("colorMask", ScreenShotManager.SKY_COLOR.getRGB());
    }

    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }

    /**
     * For each pixel of imageIn: the chroma colour (alpha ignored) becomes fully transparent in
     * imageOut, any other colour takes the combination image's pixel at the same place. Both
     * images must have the size of the combination image.
     */
    public void process(MarvinImage imageIn, MarvinImage imageOut) {
        MarvinImage combination = (MarvinImage) attributes.get("combinationImage");
        int mask = ((Integer) attributes.get("colorMask")) & 0xFFFFFF;
        for (int y = 0; y < imageIn.getHeight(); y++) {
            for (int x = 0; x < imageIn.getWidth(); x++) {
                if ((imageIn.getIntColor(x, y) & 0xFFFFFF) == mask) {
                    imageOut.setIntColor(x, y, 0);
                } else {
                    imageOut.setIntColor(x, y, combination.getIntColor(x, y));
                }
            }
        }
        imageOut.update();
    }
}
