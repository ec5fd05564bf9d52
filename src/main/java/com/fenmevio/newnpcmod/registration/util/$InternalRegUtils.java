package com.fenmevio.newnpcmod.registration.util;

import java.util.List;
import java.util.ServiceLoader;

/**
 * Internal helpers of the registration layer.
 */
public final class $InternalRegUtils {
    private $InternalRegUtils() {
    }

    /**
     * Loads the implementation of the given interface through META-INF/services. Exactly one
     * implementation must be present; none or several fail at once.
     */
    public static <T> T getOneAndOnlyService(Class<T> clazz) {
        List<T> services = ServiceLoader.load(clazz, $InternalRegUtils.class.getClassLoader()).stream()
                .map(ServiceLoader.Provider::get).toList();
        if (services.size() != 1) {
            throw new IllegalStateException("Expected exactly one implementation of " + clazz.getName() + ", found " + services.size());
        }
        return services.get(0);
    }
}
