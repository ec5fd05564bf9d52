package com.fenmevio.newnpcmod.platform;

import com.fenmevio.newnpcmod.platform.services.IPlatformHelper;

import java.util.ServiceLoader;

/**
 * Gives access to the loader-specific implementations, found through META-INF/services.
 */
public class Services {
    public static final IPlatformHelper PLATFORM = load(IPlatformHelper.class);

    /**
     * Takes the first implementation listed for the interface and fails when there is none.
     */
    private static <T> T load(Class<T> clazz) {
        return ServiceLoader.load(clazz, Services.class.getClassLoader()).findFirst()
                .orElseThrow(() -> new IllegalStateException("No service found for " + clazz.getName()));
    }
}
