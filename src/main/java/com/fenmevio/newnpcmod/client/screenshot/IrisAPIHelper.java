/*
 * Wraps the Iris shader config so that callers work whether or not Iris is installed. The presence
 * check runs once and its result is cached. The other methods return early when Iris is absent, so
 * the direct Iris calls are reached only after the class was found.
 */
package com.fenmevio.newnpcmod.client.screenshot;

import java.io.IOException;
import java.lang.reflect.Method;

import net.irisshaders.iris.Iris;

public class IrisAPIHelper {

    private static boolean CHECKED = false;
    private static Class<?> IRIS_CLAZZ;
    private static Class<?> IRIS_CONFIG_CLAZZ;
    private static Method IRIS_CONFIG_ACCESSOR;
    private static Method IRIS_CONFIG_IS_SHADERS_ENABLED;
    private static Method IRIS_CONFIG_SET_SHADERS_ENABLED;

    // Checks once whether Iris is on the classpath
    private static void load() {
        // CHECKED is set even when the lookup fails, so a missing class is not searched for again
        // and IRIS_CLAZZ stays null.
        if (!CHECKED) {
            try {
                IRIS_CLAZZ = Class.forName("net.irisshaders.iris.Iris");
            } catch (ClassNotFoundException ignored) {
            }
            CHECKED = true;
        }
    }

    public static boolean isAvailable() {
        load();
        return IRIS_CLAZZ != null;
    }

    public static boolean areShadersEnabled() {
        if (!isAvailable())
            return false;
        return Iris.getIrisConfig().areShadersEnabled();
    }

    public static void setShadersEnabledAndApply(boolean value) {
        if (!isAvailable())
            return;
        try {
            Iris.getIrisConfig().setShadersEnabled(value);
            Iris.getIrisConfig().save();
            Iris.reload();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
