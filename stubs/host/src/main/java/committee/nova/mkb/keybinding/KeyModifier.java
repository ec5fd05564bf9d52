// Stand-in for MKB's KeyModifier: a modifier is active while one of its keys is held.
package committee.nova.mkb.keybinding;

import net.minecraft.class_3675;

public enum KeyModifier {
    CONTROL(341, 345),
    SHIFT(340, 344),
    ALT(342, 346),
    NONE;

    private final int[] keys;

    KeyModifier(int... keys) {
        this.keys = keys;
    }

    public boolean isActive() {
        for (int key : keys) {
            if (class_3675.method_15987(0L, key)) {
                return true;
            }
        }
        return false;
    }
}
