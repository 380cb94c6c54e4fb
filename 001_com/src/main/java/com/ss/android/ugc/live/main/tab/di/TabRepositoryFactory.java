/*
 * Dagger factory for TabRepository. Each get() takes one value from each TabDataSource provider
 * and passes the local one, then the remote one, to TabDiModule.provideFeedTabRepository.
 */
package com.ss.android.ugc.live.main.tab.di;

import com.ss.android.ugc.live.main.tab.data.TabDataSource;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TabRepositoryFactory implements Factory<TabRepository> {
    private final TabDiModule module;
    /**
     * Both providers have the same type, so which one is local and which is remote depends only on
     * the argument order given to create or to the constructor.
     */
    private final Provider<TabDataSource> localSource;
    private final Provider<TabDataSource> remoteSource;

    @Override
    public TabRepository get() {
        return provideFeedTabRepository(module, localSource.get(), remoteSource.get());
    }

    public static TabRepositoryFactory create(TabDiModule module, Provider<TabDataSource> localSource, Provider<TabDataSource> remoteSource) {
        return new TabRepositoryFactory(module, localSource, remoteSource);
    }

    public TabRepositoryFactory(TabDiModule module, Provider<TabDataSource> localSource, Provider<TabDataSource> remoteSource) {
        this.module = module;
        this.localSource = localSource;
        this.remoteSource = remoteSource;
    }

    public static TabRepository provideFeedTabRepository(TabDiModule instance, TabDataSource localSource, TabDataSource remoteSource) {
        // A null result throws a NullPointerException with the message.
        return Preconditions.checkNotNull(
                instance.provideFeedTabRepository(localSource, remoteSource), "Cannot return null from a non-@Nullable @Provides method");
    }
}
