// Stand-in for Minecraft 1.20.1's AnimalModel (intermediary class_4592): a model drawn as head parts and body parts.
package net.minecraft;

import java.util.function.Function;

public abstract class class_4592<E extends class_1297> extends class_583<E> {
    protected class_4592() {
        super();
    }

    protected class_4592(Function<class_2960, class_1921> layerFactory) {
        super(layerFactory);
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
        // Head and body parts are drawn unscaled even for a child model, while the game's
        // AnimalModel shrinks and shifts a child's parts.
        for (class_630 part : method_22946()) {
            part.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        }
        for (class_630 part : method_22948()) {
            part.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        }
    }

    protected abstract Iterable<class_630> method_22946();

    protected abstract Iterable<class_630> method_22948();
}
