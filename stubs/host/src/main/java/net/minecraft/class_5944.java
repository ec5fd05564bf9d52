// Stand-in for Minecraft 1.20.1's ShaderProgram (intermediary class_5944): only named as a type by the mod.
package net.minecraft;

public class class_5944 {
    private final String name;

    public class_5944(String name) {
        this.name = name;
    }

    public String method_35787() {
        return name;
    }
}
