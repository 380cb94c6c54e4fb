/*
 * Supplies the DetailEnabler that GoDetailModule.provideClientEnableDraw builds from a
 * FeedDependency and an AppConfig2; in that module it is a GoDrawExperiment added to the
 * Set<DetailEnabler>. get() resolves both providers and passes the values to the static
 * provideClientEnableDraw. That method calls the module and throws a NullPointerException with the
 * given message if the module returns null. The class keeps no result of its own, so each get()
 * builds again.
 */
package com.ss.android.ugc.live.main.godetail.di;

import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.feed.FeedDependency;
import com.ss.android.ugc.live.main.godetail.draw.DetailEnabler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientDrawEnablerFactory implements Factory<DetailEnabler> {
    private final GoDetailModule module;

    private final Provider<FeedDependency> feedDependencyProvider;

    private final Provider<AppConfig2> configProvider;

    public ClientDrawEnablerFactory(GoDetailModule module,
                                    Provider<FeedDependency> feedDependencyProvider,
                                    Provider<AppConfig2> configProvider) {
        this.module = module;
        this.feedDependencyProvider = feedDependencyProvider;
        this.configProvider = configProvider;
    }

    /**
     * The feed dependency is resolved before the config, matching the module method's parameter
     * order. A failure in either provider stops the call before the module is reached.
     */
    @Override
    public DetailEnabler get() {
        return provideClientEnableDraw(module, feedDependencyProvider.get(), configProvider.get());
    }

    public static ClientDrawEnablerFactory create(GoDetailModule module,
                                                  Provider<FeedDependency> feedDependencyProvider, Provider<AppConfig2> configProvider) {
        return new ClientDrawEnablerFactory(module, feedDependencyProvider, configProvider);
    }

    /**
     * Being static, it can be used without a factory instance. It passes the values to the module
     * unchanged.
     */
    public static DetailEnabler provideClientEnableDraw(GoDetailModule instance,
                                                        FeedDependency feedDependency, AppConfig2 config) {
        return Preconditions.checkNotNull(instance.provideClientEnableDraw(feedDependency, config),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
