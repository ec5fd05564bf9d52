// Stand-in for Minecraft 1.20.1's GameOptions (intermediary class_315): the options the mod and the host read.
package net.minecraft;

import java.io.File;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;

public class class_315 {
    public class_304[] field_1839;
    public boolean field_1842;
    private final class_7172<Integer> field_1868 = new class_7172<>("options.guiScale", 0);
    private final class_7172<Boolean> field_1819 = new class_7172<>("options.forceUnicodeFont", false);
    private final class_7172<class_4066> field_1882 = new class_7172<>("options.particles", class_4066.field_18197);

    public class_315(class_310 client, File gameDir) {
        this.field_1839 = KeyBindingHelper.registered().toArray(new class_304[0]);
    }

    public class_7172<Integer> method_42474() {
        return field_1868;
    }

    public class_7172<Boolean> method_42437() {
        return field_1819;
    }

    public class_7172<class_4066> method_42475() {
        return field_1882;
    }

    /** The text background opacity: with "background for chat only" on, as by default, the caller's fallback. */
    public float method_19343(float fallback) {
        return fallback;
    }
}
