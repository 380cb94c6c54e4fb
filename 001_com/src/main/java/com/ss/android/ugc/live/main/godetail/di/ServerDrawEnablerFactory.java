/*
 * get() resolves the AppConfig2 provider and passes the value to the static
 * provideServerEnableDraw. That method calls the module's provideServerEnableDraw, which builds an
 * AutoGoDetailEnabler, and throws a NullPointerException with a fixed message if the module
 * returns null.
 */
package com.ss.android.ugc.live.main.godetail.di;

import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.live.main.godetail.draw.DetailEnabler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the server-side DetailEnabler from AppConfig2 through GoDetailModule. Each get() makes a
 * new instance.
 */
public final class ServerDrawEnablerFactory implements Factory<DetailEnabler> {
    private final GoDetailModule module;

    private final Provider<AppConfig2> configProvider;

    public ServerDrawEnablerFactory(GoDetailModule module,
                                    Provider<AppConfig2> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    /**
     * The config is resolved on each call, so a failing provider throws here before the module is
     * reached.
     */
    @Override
    public DetailEnabler get() {
        return provideServerEnableDraw(module, configProvider.get());
    }

    public static ServerDrawEnablerFactory create(GoDetailModule module,
                                                  Provider<AppConfig2> configProvider) {
        return new ServerDrawEnablerFactory(module, configProvider);
    }

    /**
     * Being static, it can be used without a factory instance; it forwards the config unchanged.
     */
    public static DetailEnabler provideServerEnableDraw(GoDetailModule instance,
                                                        AppConfig2 config) {
        return Preconditions.checkNotNull(instance.provideServerEnableDraw(config),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
