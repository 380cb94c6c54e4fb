/*
 * RegistryBuilder writes ModuleBuilder entries into one static map keyed by service class, and
 * provide reads them back. Registering a type again replaces its earlier entry.
 */
package com.bytedance.android.livesdk.di;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of live services: each type is bound through a {@link ServiceModule} or to an instance.
 */
public final class ServiceLocator {
    /**
     * ConcurrentHashMap, so registration and lookup may come from different threads. It rejects
     * null keys and values, so provide(null) and a module whose setup returns null both throw
     * NullPointerException.
     */
    private static final Map<Class<?>, ModuleBuilder<?>> MODULES = new ConcurrentHashMap<>();
    private static final RegistryBuilder REGISTRY = new RegistryBuilder();

    private ServiceLocator() {
    }

    public static RegistryBuilder registry() {
        return REGISTRY;
    }

    @SuppressWarnings("unchecked")
    public static <T> T provide(Class<T> type) {
        ModuleBuilder<T> module = (ModuleBuilder<T>) MODULES.get(type);
        return module == null ? null : module.get();
    }

    /**
     * For callers that cannot go on without the service. An instance registered as null also
     * counts as missing here.
     */
    public static <T> T provideNonNull(Class<T> type) {
        T service = provide(type);
        if (service == null) {
            throw new IllegalStateException("No service registered for " + type.getName());
        }
        return service;
    }

    public interface ServiceModule<T> {
        ModuleBuilder<T> setup(ModuleBuilder<T> builder);
    }

    public static final class RegistryBuilder {
        RegistryBuilder() {
        }

        public <T> RegistryBuilder register(Class<T> type, ServiceModule<T> module) {
            MODULES.put(type, module.setup(new ModuleBuilder<T>()));
            return this;
        }

        public <T> RegistryBuilder register(Class<T> type, T instance) {
            MODULES.put(type, new ModuleBuilder<T>().provideWith(instance).asSingleton());
            return this;
        }
    }
}
