// Stand-in for the live-stream SDK's service registry.
package com.bytedance.android.live.utility;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceLocator {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceLocator() {
    }

    public static <T> void registerService(Class<T> clazz, T service) {
        if (clazz != null && service != null) {
            SERVICES.put(clazz, service);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        return (T) SERVICES.get(clazz);
    }
}
