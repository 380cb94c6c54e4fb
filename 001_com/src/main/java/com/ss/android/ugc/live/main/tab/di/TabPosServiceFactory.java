/*
 * Supplies the TabShowService by taking a TabStrategyFactory from its provider and handing it to
 * the static TabDiModule.provideTabPosService. It fails with a NullPointerException if that call
 * returns null.
 */
package com.ss.android.ugc.live.main.tab.di;

import com.ss.android.ugc.core.tab.TabShowService;
import com.ss.android.ugc.live.main.tab.strategy.TabStrategyFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TabPosServiceFactory implements Factory<TabShowService> {
    private final Provider<TabStrategyFactory> positionProvider;

    @Override
    public TabShowService get() {
        return provideTabPosService(positionProvider.get());
    }

    public TabPosServiceFactory(Provider<TabStrategyFactory> positionProvider) {
        this.positionProvider = positionProvider;
    }

    public static TabPosServiceFactory create(Provider<TabStrategyFactory> positionProvider) {
        return new TabPosServiceFactory(positionProvider);
    }

    /**
     * Takes an already resolved TabStrategyFactory, so it can be used without any provider, for
     * example from tests.
     */
    public static TabShowService provideTabPosService(TabStrategyFactory positionProvider) {
        return Preconditions.checkNotNull(TabDiModule.provideTabPosService(positionProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
