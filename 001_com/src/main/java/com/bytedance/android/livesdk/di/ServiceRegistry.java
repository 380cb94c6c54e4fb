package com.bytedance.android.livesdk.di;

/**
 * Holds "flavor"-related service implementations
 */
public interface ServiceRegistry {
    <T> T provide(Class<T> serviceType);
    <T> void register(Class<T> key, ServiceLocator.ServiceModule<T> module);
}
