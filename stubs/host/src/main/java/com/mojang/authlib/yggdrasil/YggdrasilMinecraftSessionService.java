// Stand-in for authlib's session service: a local one answering from <game>/profiles.json, nothing looked up online.
package com.mojang.authlib.yggdrasil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.authlib.properties.Property;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

/**
 * Turns a profile's skin URL from profiles.json into a base64 textures property in
 * fillProfileProperties, which getTextures decodes back into a URL.
 */
public class YggdrasilMinecraftSessionService implements MinecraftSessionService {
    private final Path profilesFile;

    /** profiles.json: {"Name": {"id": "uuid", "skin": "http://..."}}. */
    public YggdrasilMinecraftSessionService(Path gameDir) {
        this.profilesFile = gameDir.resolve("profiles.json");
    }

    private JsonObject profiles() {
        if (!Files.isRegularFile(profilesFile)) {
            return new JsonObject();
        }
        try (Reader reader = Files.newBufferedReader(profilesFile)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + profilesFile, e);
        }
    }

    /** The profile of that name in profiles.json (any letter case), or null. */
    public GameProfile findProfile(String name) {
        for (Map.Entry<String, com.google.gson.JsonElement> entry : profiles().entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name)) {
                return new GameProfile(UUID.fromString(entry.getValue().getAsJsonObject().get("id").getAsString()), entry.getKey());
            }
        }
        return null;
    }

    @Override
    public GameProfile fillProfileProperties(GameProfile profile, boolean requireSecure) {
        GameProfile filled = new GameProfile(profile.getId(), profile.getName());
        filled.getProperties().putAll(profile.getProperties());
        for (Map.Entry<String, com.google.gson.JsonElement> entry : profiles().entrySet()) {
            JsonObject data = entry.getValue().getAsJsonObject();
            boolean same = profile.getId() != null ? profile.getId().toString().equals(data.get("id").getAsString()) : entry.getKey().equalsIgnoreCase(profile.getName());
            if (same && data.has("skin") && !filled.getProperties().containsKey("textures")) {
                String payload = "{\"textures\": {\"SKIN\": {\"url\": " + data.get("skin") + "}}}";
                filled.getProperties().put("textures", new Property("textures", Base64.getEncoder().encodeToString(payload.getBytes(StandardCharsets.UTF_8))));
            }
        }
        return filled;
    }

    /** The textures property's value: base64 of {"textures": {"SKIN": {"url": "..."}, ...}}; signatures are not checked. */
    @Override
    public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> getTextures(GameProfile profile, boolean requireSecure) {
        // requireSecure is ignored and no signature is checked, whereas authlib verifies signed
        // textures when it is true.
        Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> textures = new EnumMap<>(MinecraftProfileTexture.Type.class);
        profile.getProperties().get("textures").stream().findFirst().ifPresent(property -> {
            JsonObject payload = JsonParser.parseString(new String(Base64.getDecoder().decode(property.getValue()), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject all = payload.getAsJsonObject("textures");
            for (MinecraftProfileTexture.Type type : MinecraftProfileTexture.Type.values()) {
                if (all.has(type.name())) {
                    textures.put(type, new MinecraftProfileTexture(all.getAsJsonObject(type.name()).get("url").getAsString()));
                }
            }
        });
        return textures;
    }
}
