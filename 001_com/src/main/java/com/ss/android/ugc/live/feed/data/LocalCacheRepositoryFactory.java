/*
 * Supplies a LocalItemSource by passing a preload service, a ServiceFactory, Gson and a
 * TabRepository to the static FeedDataModule.provideDrawStreamCache. Unlike most factories here it
 * holds no module, because the provide method is static. get() resolves all four providers on each
 * call, in that order, and a null result is rejected.
 */
package com.ss.android.ugc.live.feed.data;

import com.google.gson.Gson;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.feed.diffstream.model.cache.LocalItemSource;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalCacheRepositoryFactory implements Factory<LocalItemSource> {
    private final Provider<IPreloadService> preloadServiceProvider;
    private final Provider<ServiceFactory> coreProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<TabRepository> tabProvider;

    @Override
    public LocalItemSource get() {
        // Provider values are passed positionally, so this order must match the provide method's
        // parameter list.
        return provideIDrawLocalCacheRepository(this.preloadServiceProvider.get(), this.coreProvider.get(), this.gsonProvider.get(), this.tabProvider.get());
    }

    /**
     * Static counterpart of the constructor, with the same parameter order.
     */
    public static LocalCacheRepositoryFactory create(Provider<IPreloadService> preloadServiceProvider, Provider<ServiceFactory> coreProvider, Provider<Gson> gsonProvider, Provider<TabRepository> tabProvider) {
        return new LocalCacheRepositoryFactory(preloadServiceProvider, coreProvider, gsonProvider, tabProvider);
    }

    public LocalCacheRepositoryFactory(Provider<IPreloadService> preloadServiceProvider, Provider<ServiceFactory> coreProvider, Provider<Gson> gsonProvider, Provider<TabRepository> tabProvider) {
        this.preloadServiceProvider = preloadServiceProvider;
        this.coreProvider = coreProvider;
        this.gsonProvider = gsonProvider;
        this.tabProvider = tabProvider;
    }

    /**
     * Delegates to the static provideDrawStreamCache, so no module instance is required; a null
     * result makes checkNotNull throw NullPointerException with this message.
     */
    public static LocalItemSource provideIDrawLocalCacheRepository(IPreloadService iPreloadService, ServiceFactory coreService, Gson gson, TabRepository repository) {
        return Preconditions.checkNotNull(FeedDataModule.provideDrawStreamCache(iPreloadService, coreService, gson, repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
