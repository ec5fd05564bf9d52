// Stand-in for Minecraft 1.20.1's EntityView (intermediary class_1924).
package net.minecraft;

import java.util.List;
import java.util.UUID;

public interface class_1924 {
    List<class_1297> method_8335(class_1297 except, class_238 box);

    List<? extends class_1657> method_18456();

    default class_1657 method_18470(UUID uuid) {
        for (class_1657 player : method_18456()) {
            if (uuid.equals(player.method_5667())) {
                return player;
            }
        }
        return null;
    }
}
