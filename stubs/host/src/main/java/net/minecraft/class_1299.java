// Stand-in for Minecraft 1.20.1's EntityType (intermediary class_1299): a kind of entity, its factory and size.
package net.minecraft;

import java.util.Optional;

public class class_1299<T extends class_1297> {
    /**
     * The game also gives these types tracking ranges, makes the dragon fire-immune and bars
     * summoning the player, but this builder has none of those settings.
     */
    public static final class_1299<class_1510> field_6116 = register("ender_dragon", class_1300.method_5903(class_1510::new, class_1311.field_6302).method_17687(16.0F, 8.0F));
    public static final class_1299<class_1452> field_6093 = register("pig", class_1300.method_5903(class_1452::new, class_1311.field_6294).method_17687(0.9F, 0.9F));
    public static final class_1299<class_1657> field_6097 = register("player", class_1300.<class_1657>method_5902(class_1311.field_17715).method_5904().method_17687(0.6F, 1.8F));

    static {
        class_5135.put(field_6116, class_1510.method_26903().method_26866());
        class_5135.put(field_6093, class_1452.method_26890().method_26866());
        class_5135.put(field_6097, class_1657.method_26956().method_26866());
    }

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final boolean saveable;
    private final class_4048 dimensions;
    private String translationKey;

    public class_1299(class_4049<T> factory, class_1311 spawnGroup, boolean saveable, class_4048 dimensions) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.saveable = saveable;
        this.dimensions = dimensions;
    }

    private static <T extends class_1297> class_1299<T> register(String id, class_1300<T> builder) {
        return class_2378.method_10230(class_7923.field_41177, new class_2960("minecraft", id), builder.method_5905(id));
    }

    /** Makes sure the entity types are registered. */
    public static void bootstrap() {
    }

    public static class_2960 method_5890(class_1299<?> type) {
        return class_7923.field_41177.method_10221(type);
    }

    public static Optional<class_1299<?>> method_5898(String id) {
        class_2960 parsed = class_2960.method_12829(id);
        return parsed == null || !class_7923.field_41177.method_10250(parsed) ? Optional.empty() : Optional.of(class_7923.field_41177.method_10223(parsed));
    }

    /** The entity saved in that tag ("id" names its type), loaded into the world; empty for unknown types. */
    public static Optional<class_1297> method_5892(class_2487 nbt, class_1937 world) {
        return method_5898(nbt.method_10558("id")).map(type -> type.method_5883(world)).map(entity -> {
            entity.method_5651(nbt);
            return entity;
        });
    }

    public T method_5883(class_1937 world) {
        return factory.create(this, world);
    }

    public class_1311 method_5891() {
        return spawnGroup;
    }

    public boolean method_5893() {
        return saveable;
    }

    public class_4048 method_18386() {
        return dimensions;
    }

    public float method_17685() {
        return dimensions.field_18067;
    }

    public float method_17686() {
        return dimensions.field_18068;
    }

    public String method_5882() {
        if (translationKey == null) {
            class_2960 id = class_7923.field_41177.method_10221(this);
            translationKey = "entity." + id.method_12836() + "." + id.method_12832().replace('/', '.');
        }
        return translationKey;
    }

    public class_2561 method_5897() {
        return class_2561.method_43471(method_5882());
    }

    @Override
    public String toString() {
        return method_5882();
    }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 spawnGroup;
        private boolean saveable = true;
        private class_4048 dimensions = class_4048.method_18384(0.6F, 1.8F);

        private class_1300(class_4049<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = spawnGroup;
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory, spawnGroup);
        }

        public static <T extends class_1297> class_1300<T> method_5902(class_1311 spawnGroup) {
            return new class_1300<>((type, world) -> null, spawnGroup);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.dimensions = class_4048.method_18384(width, height);
            return this;
        }

        public class_1300<T> method_5904() {
            this.saveable = false;
            return this;
        }

        /**
         * The id is ignored here, while the game's builder uses it for a data-fixer type lookup
         * when the type is saveable.
         */
        public class_1299<T> method_5905(String id) {
            return new class_1299<>(factory, spawnGroup, saveable, dimensions);
        }
    }
}
