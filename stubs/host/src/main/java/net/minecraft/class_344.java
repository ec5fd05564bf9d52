// Stand-in for Minecraft 1.20.1's TexturedButtonWidget (intermediary class_344): a button drawn from a texture region,
// moved down by hoveredVOffset while hovered or focused.
package net.minecraft;

public class class_344 extends class_4185 {
    private final class_2960 texture;
    private final int u;
    private final int v;
    private final int hoveredVOffset;
    private final int textureWidth;
    private final int textureHeight;

    public class_344(int x, int y, int width, int height, int u, int v, int hoveredVOffset, class_2960 texture, int textureWidth, int textureHeight, class_4185.class_4241 pressAction) {
        super(x, y, width, height, class_2561.method_43473(), pressAction, field_40754);
        this.texture = texture;
        this.u = u;
        this.v = v;
        this.hoveredVOffset = hoveredVOffset;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Here an inactive button uses the same texture region as an idle one, whereas the game's
        // widget shifts v down by twice hoveredVOffset when it is inactive.
        int textureV = this.method_25367() ? this.v + this.hoveredVOffset : this.v;
        context.method_25290(this.texture, method_46426(), method_46427(), this.u, textureV, field_22758, field_22759, this.textureWidth, this.textureHeight);
    }
}
