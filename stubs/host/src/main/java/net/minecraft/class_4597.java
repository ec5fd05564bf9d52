// Stand-in for Minecraft 1.20.1's VertexConsumerProvider (intermediary class_4597).
package net.minecraft;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    // Stand-in for VertexConsumerProvider.Immediate: the vertices of every layer go to one consumer,
    // which by default keeps nothing (drawing draws nothing).
    class class_4598 implements class_4597 {
        private class_4588 consumer = (x, y, z, r, g, b, a, u, v, overlay, light, nx, ny, nz) -> { };

        public class_4588 getBuffer(class_1921 layer) {
            return consumer;
        }

        public void setConsumer(class_4588 consumer) {
            this.consumer = consumer;
        }

        public void method_22993() {
        }
    }
}
