// Stand-in for Iris's main class: its shader settings, kept in memory, and their reload.
package net.irisshaders.iris;

import java.io.IOException;

import net.irisshaders.iris.config.IrisConfig;

public class Iris {
    private static final IrisConfig CONFIG = new IrisConfig();

    public static IrisConfig getIrisConfig() {
        return CONFIG;
    }

    public static void reload() throws IOException {
        System.out.println("[iris] shaders " + (CONFIG.areShadersEnabled() ? "on" : "off"));
    }
}
