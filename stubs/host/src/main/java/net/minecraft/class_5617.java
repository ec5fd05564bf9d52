// Stand-in for Minecraft 1.20.1's EntityRendererFactory (intermediary class_5617) and its Context.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    class class_5618 {
        private final class_898 field_27762;
        private final class_918 field_27763;
        private final class_759 field_38889;
        private final class_5599 field_27765;
        private final class_327 field_27766;
        private final class_1092 modelManager;

        /**
         * The game's context takes a block render manager and a resource manager, and derives the
         * model manager from the block render manager. This stub takes the model manager directly
         * and holds neither.
         */
        public class_5618(class_898 renderDispatcher, class_918 itemRenderer, class_759 heldItemRenderer, class_5599 modelLoader, class_327 textRenderer, class_1092 modelManager) {
            this.field_27762 = renderDispatcher;
            this.field_27763 = itemRenderer;
            this.field_38889 = heldItemRenderer;
            this.field_27765 = modelLoader;
            this.field_27766 = textRenderer;
            this.modelManager = modelManager;
        }

        public class_898 method_32166() {
            return field_27762;
        }

        public class_918 method_32168() {
            return field_27763;
        }

        public class_759 method_43338() {
            return field_38889;
        }

        public class_5599 method_32170() {
            return field_27765;
        }

        public class_1092 method_48481() {
            return modelManager;
        }

        public class_630 method_32167(class_5601 layer) {
            return field_27765.method_32072(layer);
        }

        public class_327 method_32171() {
            return field_27766;
        }
    }
}
