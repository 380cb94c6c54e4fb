/*
 * Dagger factory for DefaultTabProvider. Each get() pulls one ItemTabConfig and one UserExperiment
 * from their providers and hands both to TabDiModule.provideFeedConfig, which builds a
 * DefaultTabConfig. The static provideFeedConfig can also be called directly with values already
 * in hand, and no result is cached.
 */
package com.ss.android.ugc.live.main.tab.di;

import com.ss.android.ugc.core.a.UserExperiment;
import com.ss.android.ugc.live.main.tab.config.DefaultTabProvider;
import com.ss.android.ugc.live.main.tab.config.ItemTabConfig;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedTabConfigFactory implements Factory<DefaultTabProvider> {
    private final TabDiModule module;
    private final Provider<ItemTabConfig> itemTabFactory;
    private final Provider<UserExperiment> abProvider;

    @Override
    public DefaultTabProvider get() {
        return provideFeedConfig(module, itemTabFactory.get(), abProvider.get());
    }

    public static FeedTabConfigFactory create(TabDiModule module, Provider<ItemTabConfig> itemTabFactory, Provider<UserExperiment> abProvider) {
        return new FeedTabConfigFactory(module, itemTabFactory, abProvider);
    }

    public FeedTabConfigFactory(TabDiModule module, Provider<ItemTabConfig> itemTabFactory, Provider<UserExperiment> abProvider) {
        this.module = module;
        this.itemTabFactory = itemTabFactory;
        this.abProvider = abProvider;
    }

    public static DefaultTabProvider provideFeedConfig(TabDiModule instance, ItemTabConfig itemTabFactory, UserExperiment abProvider) {
        // A null from the module becomes a NullPointerException that carries the message, so
        // callers never receive null.
        return Preconditions.checkNotNull(
                instance.provideFeedConfig(itemTabFactory, abProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
