// Stand-in for the live-stream SDK's service manager, backed by its ServiceLocator.
package com.bytedance.android.live.utility;

public final class ServiceManager {
    private ServiceManager() {
    }

    public static <T> T getService(Class<T> clazz) {
        return ServiceLocator.getService(clazz);
    }

    public static <T> void registerService(Class<T> clazz, T service) {
        ServiceLocator.registerService(clazz, service);
    }
}
