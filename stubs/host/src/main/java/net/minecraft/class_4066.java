// Stand-in for Minecraft 1.20.1's ParticlesMode (intermediary class_4066).
package net.minecraft;

/**
 * Particle levels; method_18608 wraps any id, so -1 gives field_18199.
 */
public enum class_4066 {
    field_18197(0, "options.particles.all"),
    field_18198(1, "options.particles.decreased"),
    field_18199(2, "options.particles.minimal");

    private final int field_18201;
    private final String field_18202;

    class_4066(int id, String translationKey) {
        this.field_18201 = id;
        this.field_18202 = translationKey;
    }

    public static class_4066 method_18608(int id) {
        return values()[Math.floorMod(id, values().length)];
    }
}
