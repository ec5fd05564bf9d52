// Stand-in for MKB's IKeyBinding: the key modifier part of a key binding (class_304 implements it).
package committee.nova.mkb.api;

import committee.nova.mkb.keybinding.KeyModifier;

import net.minecraft.class_3675;

public interface IKeyBinding {
    KeyModifier getKeyModifier();

    void setKeyModifierAndCode(KeyModifier keyModifier, class_3675.class_306 keyCode);
}
