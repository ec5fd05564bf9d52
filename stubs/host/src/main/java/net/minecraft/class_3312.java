// Stand-in for Minecraft 1.20.1's UserCache (intermediary class_3312): profiles by name, from the players that joined and
// the local profile service (<game>/profiles.json); nothing is looked up online.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.yggdrasil.YggdrasilMinecraftSessionService;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

public class class_3312 {
    private final YggdrasilMinecraftSessionService profiles;
    private final Map<String, GameProfile> byName = new HashMap<>();

    public class_3312(YggdrasilMinecraftSessionService profiles) {
        this.profiles = profiles;
    }

    public synchronized void method_14508(GameProfile profile) {
        byName.put(profile.getName().toLowerCase(Locale.ROOT), profile);
    }

    public synchronized Optional<GameProfile> method_14515(String name) {
        GameProfile profile = byName.get(name.toLowerCase(Locale.ROOT));
        if (profile == null) {
            profile = profiles.findProfile(name);
            if (profile != null) {
                method_14508(profile);
            }
        }
        return Optional.ofNullable(profile);
    }
}
