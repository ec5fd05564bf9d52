// Stand-in for Fabric API's KeyBindingHelper: mod key bindings, added to the options' key list when the options are made.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> REGISTERED = new ArrayList<>();

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        if (REGISTERED.contains(keyBinding)) {
            throw new IllegalArgumentException("Attempted to register a key binding twice: " + keyBinding.method_1431());
        }
        REGISTERED.add(keyBinding);
        return keyBinding;
    }

    public static List<class_304> registered() {
        return REGISTERED;
    }
}
