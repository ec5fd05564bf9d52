// Stand-in for Minecraft 1.20.1's Language (intermediary class_2477): en_us translations from assets/*/lang/en_us.json of the classpath.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the game, whose default language reads only the minecraft namespace's en_us.json, this
 * stub gathers every namespace the manager lists.
 */
public class class_2477 {
    private static class_2477 instance;
    private final Map<String, String> translations;

    private class_2477(Map<String, String> translations) {
        this.translations = translations;
    }

    public static synchronized class_2477 method_10517() {
        if (instance == null) {
            instance = method_29429();
        }
        return instance;
    }

    public static void method_29427(class_2477 language) {
        instance = language;
    }

    /** Reads every assets/<namespace>/lang/en_us.json on the classpath. */
    public static class_2477 method_29429() {
        Map<String, String> map = new HashMap<>();
        class_3300 manager = new class_3304(class_3264.field_14188);
        for (String namespace : manager.method_14487()) {
            for (class_3298 resource : manager.method_14489(new class_2960(namespace, "lang/en_us.json"))) {
                try (Reader reader = new InputStreamReader(resource.method_14482(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                        // Values are kept as written, while the game's loader rewrites %d and %f
                        // format tokens to %s.
                        map.put(e.getKey(), e.getValue().getAsString());
                    }
                } catch (IOException | RuntimeException e) {
                    System.err.println("Cannot read " + namespace + " lang file: " + e);
                }
            }
        }
        return new class_2477(map);
    }

    public String method_48307(String key) {
        return method_4679(key, key);
    }

    public String method_4679(String key, String fallback) {
        return translations.getOrDefault(key, fallback);
    }

    public boolean method_4678(String key) {
        return translations.containsKey(key);
    }
}
