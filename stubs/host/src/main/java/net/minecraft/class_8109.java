// Stand-in for Minecraft 1.20.1's DamageSources (intermediary class_8109): a world's damage sources, one instance of each.
package net.minecraft;

public class class_8109 {
    private final class_1282 genericKill = new class_1282("genericKill", null);
    private final class_1282 generic = new class_1282("generic", null);

    public class_1282 method_51847() {
        return genericKill;
    }

    public class_1282 method_48830() {
        return generic;
    }

    public class_1282 method_48802(class_1657 attacker) {
        return new class_1282("player", attacker);
    }
}
