// Stand-in for Minecraft 1.20.1's DamageSource (intermediary class_1282).
package net.minecraft;

public class class_1282 {
    private final String name;
    private final class_1297 attacker;

    /**
     * A bare name stands in for Minecraft's damage type.
     */
    public class_1282(String name, class_1297 attacker) {
        this.name = name;
        this.attacker = attacker;
    }

    public String method_5525() {
        return name;
    }

    public class_1297 method_5529() {
        return attacker;
    }

    @Override
    public String toString() {
        return "DamageSource (" + name + ")";
    }
}
