// Stand-in for Minecraft 1.20.1's Text (intermediary class_2561): chat text, literal or translated from the classpath's lang files.
package net.minecraft;

import com.mojang.brigadier.Message;

import java.util.List;

public interface class_2561 extends Message, class_5348 {
    /** The text as shown: translations resolved, siblings appended, styles dropped. */
    @Override
    String getString();

    class_2583 method_10866();

    List<class_2561> method_10855();

    class_5250 method_27661();

    default class_5481 method_30937() {
        String string = getString();
        return () -> string;
    }

    static class_2561 method_30163(String string) {
        return string == null ? class_5250.EMPTY_TEXT() : method_43470(string);
    }

    static class_5250 method_43470(String string) {
        return new class_5250(string, null, null, new Object[0]);
    }

    static class_5250 method_43473() {
        return method_43470("");
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key, null, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, null, args);
    }

    static class_5250 method_48321(String key, String fallback) {
        return new class_5250(null, key, fallback, new Object[0]);
    }

    static class_5250 method_48322(String key, String fallback, Object... args) {
        return new class_5250(null, key, fallback, args);
    }
}
