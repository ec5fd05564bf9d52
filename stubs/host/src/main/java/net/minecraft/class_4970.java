// Stand-in for Minecraft 1.20.1's AbstractBlock (intermediary class_4970).
package net.minecraft;

public abstract class class_4970 {
    protected class_4970(class_2251 settings) {
    }

    public abstract class_1792 method_8389();

    public static class class_2251 {
        public static class_2251 method_9630() {
            return new class_2251();
        }
    }
}
