// Stand-in for Minecraft 1.20.1's ClientPlayerEntity (intermediary class_746): the local player; messages go to the HUD.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_742 {
    public final class_310 field_3937;

    public class_746(class_310 client, class_638 world, GameProfile profile) {
        super(world, profile);
        this.field_3937 = client;
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay) {
            field_3937.field_1705.method_1758(message, false);
        } else {
            field_3937.field_1705.method_1743().method_1812(message);
        }
    }

    @Override
    public void method_43496(class_2561 message) {
        field_3937.field_1705.method_1743().method_1812(message);
    }
}
