/*
 * Registers flavor-specific modules into a ServiceLocator registry builder and resolves services
 * through ServiceLocator; the modules are the lucky box widget binder and the room widget service.
 * The one instance built here comes from ServiceRegistryInstaller, which marks it as a singleton.
 * initialize must run before register, because register writes through the builder that initialize
 * stores.
 */
package com.bytedance.android.livesdk.di;

import com.bytedance.android.livesdk.chatroom.viewmodule.I18nLuckyBoxWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.LuckyBoxModule;
import com.bytedance.android.livesdk.roomwidget.RoomWidgetService;
import com.bytedance.android.livesdk.provider.roomwidget.RoomWidgetServiceImpl;

/**
 * Holds "flavor"-related service implementations,
 */
public class ServiceRegistryImpl implements ServiceRegistry {
    private ServiceLocator.RegistryBuilder registry;

    private ServiceRegistryImpl() {}

    @Override
    public <T> T provide(Class<T> serviceType) {
        // Reads from the global ServiceLocator, not from the stored builder.
        return ServiceLocator.provide(serviceType);
    }

    void initialize(ServiceLocator.RegistryBuilder registry) {
        this.registry = registry;

        register(LuckyBoxModule.class, new I18nLuckyBoxWidget.LuckyBoxWidgetBinder());
        register(RoomWidgetService.class, new RoomWidgetServiceImpl());
    }

    @Override
    public <T> void register(Class<T> key, ServiceLocator.ServiceModule<T> module) {
        this.registry.register(key, module);
    }

    public final static class ServiceRegistryInstaller implements ServiceLocator.ServiceModule<ServiceRegistry> {
        @Override
        public ModuleBuilder<ServiceRegistry> setup(ModuleBuilder<ServiceRegistry> builder) {
            return builder
                    .provideWith(new ServiceRegistryImpl())
                    .asSingleton();
        }
    }
}
