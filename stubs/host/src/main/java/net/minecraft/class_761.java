// Stand-in for Minecraft 1.20.1's WorldRenderer (intermediary class_761): draws a frame of the client world.
package net.minecraft;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.platform.GlStateManager.Texture;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.joml.Matrix4f;
import org.joml.Vector4f;
import org.lwjgl.opengl.GL11;

public class class_761 {
    // The stand-in world has no biomes or time of day: the sky is the plains biome's daytime colour (0x78A7FF).
    private static final float SKY_RED = 0x78 / 255.0F;
    private static final float SKY_GREEN = 0xA7 / 255.0F;
    private static final float SKY_BLUE = 0xFF / 255.0F;
    private final class_310 field_4088;
    private final class_898 field_4109;
    private final class_824 field_4112 = new class_824();
    private final class_4597.class_4598 vertexConsumers = new class_4597.class_4598();
    // The built sections of terrain; the stand-in builds none, so terrain layers draw nothing.
    private final List<class_846.class_851> builtChunks = new ArrayList<>();
    @Nullable
    private class_638 field_4085;
    @Nullable
    private class_4604 field_27740;

    public class_761(class_310 client, class_898 entityRenderDispatcher) {
        this.field_4088 = client;
        this.field_4109 = entityRenderDispatcher;
    }

    public void method_3244(@Nullable class_638 world) {
        this.field_4085 = world;
        this.builtChunks.clear();
    }

    public class_4597.class_4598 getVertexConsumers() {
        return vertexConsumers;
    }

    public void method_22710(class_4587 matrices, float tickDelta, long limitTime, boolean renderBlockOutline, class_4184 camera, class_757 gameRenderer, class_765 lightmapTextureManager, Matrix4f projectionMatrix) {
        class_3695 profiler = this.field_4085.method_16107();
        profiler.method_15405("light_update_queue");
        profiler.method_15405("light_updates");
        class_243 vec3 = camera.method_19326();
        double d0 = vec3.method_10216();
        double d1 = vec3.method_10214();
        double d2 = vec3.method_10215();
        Matrix4f matrix4f2 = matrices.method_23760().method_23761();
        profiler.method_15405("culling");
        boolean flag = this.field_27740 != null;
        class_4604 frustum = flag ? this.field_27740 : new class_4604(matrix4f2, projectionMatrix);
        frustum.method_23088(d0, d1, d2);
        profiler.method_15405("clear");
        GlStateManager._clearColor(SKY_RED, SKY_GREEN, SKY_BLUE, 1.0F);
        GlStateManager._clear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT, false);
        profiler.method_15405("terrain");
        this.method_3251(class_1921.method_23577(), matrices, d0, d1, d2, projectionMatrix);
        profiler.method_15405("entities");
        for (class_1297 entity : this.field_4085.method_18112()) {
            // Minecraft still draws the camera entity while it sleeps in first person; this stub
            // skips it whenever the view is not third person.
            if (entity == camera.method_19331() && !camera.method_19333()) {
                continue;
            }
            if (this.field_4109.method_3950(entity, frustum, d0, d1, d2)) {
                // The box is painted only where the entity's renderer sent vertices for it.
                boolean[] drawn = {false};
                this.method_22977(entity, d0, d1, d2, tickDelta, matrices, layer -> {
                    class_4588 buffer = this.vertexConsumers.getBuffer(layer);
                    return (x, y, z, r, g, b, a, u, v, overlay, light, nx, ny, nz) -> {
                        drawn[0] = true;
                        buffer.method_23919(x, y, z, r, g, b, a, u, v, overlay, light, nx, ny, nz);
                    };
                });
                if (drawn[0]) {
                    // Minecraft writes no such boxes into the framebuffer; this stub fills the
                    // entity's screen rectangle with a colour taken from its id.
                    this.paintBox(entity, d0, d1, d2, matrix4f2, projectionMatrix);
                }
            }
        }
        this.vertexConsumers.method_22993();
        profiler.method_15405("blockentities");
        this.field_4112.method_3549(this.field_4085, camera);
        profiler.method_15405("translucent");
        this.method_3251(class_1921.method_23583(), matrices, d0, d1, d2, projectionMatrix);
        profiler.method_15405("clouds");
        this.method_3259(matrices, projectionMatrix, tickDelta, d0, d1, d2);
    }

    private void method_22977(class_1297 entity, double cameraX, double cameraY, double cameraZ, float tickDelta, class_4587 matrices, class_4597 vertexConsumers) {
        double x = class_3532.method_16436(tickDelta, entity.field_6014, entity.method_23317());
        double y = class_3532.method_16436(tickDelta, entity.field_6036, entity.method_23318());
        double z = class_3532.method_16436(tickDelta, entity.field_5969, entity.method_23321());
        // The yaw passed is the current one, where Minecraft lerps it from the previous yaw by
        // tickDelta.
        this.field_4109.method_3954(entity, x - cameraX, y - cameraY, z - cameraZ, entity.method_36454(), tickDelta, matrices, vertexConsumers,
                this.field_4109.method_23839(entity, tickDelta));
    }

    // Paints the entity's box, as it lies on screen, in one flat colour of its own into the framebuffer (rows bottom up).
    private void paintBox(class_1297 entity, double cameraX, double cameraY, double cameraZ, Matrix4f positionMatrix, Matrix4f projectionMatrix) {
        class_238 box = entity.method_5829();
        Matrix4f toScreen = new Matrix4f(projectionMatrix).mul(positionMatrix);
        float minX = 1, minY = 1, maxX = -1, maxY = -1;
        for (int i = 0; i < 8; i++) {
            Vector4f corner = toScreen.transform(new Vector4f((float) (((i & 1) == 0 ? box.field_1323 : box.field_1320) - cameraX),
                    (float) (((i & 2) == 0 ? box.field_1322 : box.field_1325) - cameraY), (float) (((i & 4) == 0 ? box.field_1321 : box.field_1324) - cameraZ), 1));
            if (corner.w > 0) {
                minX = Math.min(minX, corner.x / corner.w);
                maxX = Math.max(maxX, corner.x / corner.w);
                minY = Math.min(minY, corner.y / corner.w);
                maxY = Math.max(maxY, corner.y / corner.w);
            }
        }
        Texture target = GlStateManager.texture(this.field_4088.method_1522().method_30277());
        int color = 0xFF000000 | (entity.method_5628() * 0x9E3779B9 >>> 8) & 0xBFBFBF | 0x202020;
        for (int y = Math.max(0, (int) ((minY + 1) / 2 * target.height)); y < Math.min(target.height, (maxY + 1) / 2 * target.height); y++) {
            for (int x = Math.max(0, (int) ((minX + 1) / 2 * target.width)); x < Math.min(target.width, (maxX + 1) / 2 * target.width); x++) {
                target.pixels[y * target.width + x] = color;
            }
        }
    }

    // Draws one terrain layer of every built section.
    private void method_3251(class_1921 renderLayer, class_4587 matrices, double cameraX, double cameraY, double cameraZ, Matrix4f positionMatrix) {
        for (class_846.class_851 chunk : this.builtChunks) {
            // Only asks whether the section's layer is empty, so nothing is drawn, where Minecraft
            // draws each section's vertex buffer for the layer.
            chunk.method_3677().method_3641(renderLayer);
        }
    }

    // Clouds are drawn from the sky's cloud texture; drawing draws nothing.
    public void method_3259(class_4587 matrices, Matrix4f projectionMatrix, float tickDelta, double cameraX, double cameraY, double cameraZ) {
    }
}
