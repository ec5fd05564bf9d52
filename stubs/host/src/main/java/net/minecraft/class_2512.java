// Stand-in for Minecraft 1.20.1's NbtHelper (intermediary class_2512): the helpers the mod and the host use.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.UUID;

public class class_2512 {
    /** Parses SNBT text (the text form of a structure or any compound). */
    public static class_2487 method_32260(String snbt) throws CommandSyntaxException {
        return class_2522.method_10718(snbt);
    }

    /** The profile written under "Name", "Id" and "Properties" ({name: [{Value: ...}]}), or null when the tag has neither. */
    public static GameProfile method_10683(class_2487 compound) {
        String name = compound.method_10573("Name", class_2520.field_33258) ? compound.method_10558("Name") : null;
        UUID id = compound.method_25928("Id") ? compound.method_25926("Id") : null;
        if (name == null && id == null) {
            return null;
        }
        GameProfile profile = new GameProfile(id, name);
        class_2487 properties = compound.method_10562("Properties");
        for (String key : properties.method_10541()) {
            class_2499 list = properties.method_10554(key, 10);
            for (int i = 0; i < list.size(); i++) {
                profile.getProperties().put(key, new Property(key, list.method_10602(i).method_10558("Value")));
            }
        }
        return profile;
    }

    public static class_2495 method_25929(UUID uuid) {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        return new class_2495(new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    public static UUID method_25930(class_2520 element) {
        if (!(element instanceof class_2495 array) || array.size() != 4) {
            throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + element);
        }
        int[] v = array.method_10588();
        return new UUID((long) v[0] << 32 | v[1] & 0xFFFFFFFFL, (long) v[2] << 32 | v[3] & 0xFFFFFFFFL);
    }
}
