/*
 * Supplies a FeedCache for dependency injection by handing four injected dependencies to
 * FeedDataModule.provideCityStreamCache. get() pulls a value from each provider on every call, in
 * the fixed order service factory, activity monitor, link data helper, diff stream config. It
 * passes them with the module to the static provide method, which rejects a null result.
 */
package com.ss.android.ugc.live.feed.data;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.feed.ad.LinkDataHelper;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.feed.diffstream.model.cache.FeedCache;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailCityStreamCacheRepositoryFactory implements Factory<FeedCache> {
    /**
     * Module whose instance method builds the cache; it is held so the static provide method can
     * be called on it.
     */
    private final FeedDataModule module;
    private final Provider<ServiceFactory> serviceFactoryProvider;
    private final Provider<ActivityMonitor> activityMonitorProvider;
    private final Provider<LinkDataHelper> adProvider;
    private final Provider<DiffStreamConfig> diffStreamProvider;

    @Override
    public FeedCache get() {
        // Each call resolves all four providers again; whether the same objects come back depends
        // on how those providers are scoped.
        return provideDetailCityStreamCacheRepository(this.module, this.serviceFactoryProvider.get(), this.activityMonitorProvider.get(), this.adProvider.get(), this.diffStreamProvider.get());
    }

    public DetailCityStreamCacheRepositoryFactory(FeedDataModule module, Provider<ServiceFactory> serviceFactoryProvider, Provider<ActivityMonitor> activityMonitorProvider, Provider<LinkDataHelper> adProvider, Provider<DiffStreamConfig> diffStreamProvider) {
        this.module = module;
        this.serviceFactoryProvider = serviceFactoryProvider;
        this.activityMonitorProvider = activityMonitorProvider;
        this.adProvider = adProvider;
        this.diffStreamProvider = diffStreamProvider;
    }

    /**
     * Static entry point equivalent to the constructor, taking the same arguments in the same
     * order.
     */
    public static DetailCityStreamCacheRepositoryFactory create(FeedDataModule module, Provider<ServiceFactory> serviceFactoryProvider, Provider<ActivityMonitor> activityMonitorProvider, Provider<LinkDataHelper> adProvider, Provider<DiffStreamConfig> diffStreamProvider) {
        return new DetailCityStreamCacheRepositoryFactory(module, serviceFactoryProvider, activityMonitorProvider, adProvider, diffStreamProvider);
    }

    public static FeedCache provideDetailCityStreamCacheRepository(FeedDataModule instance, ServiceFactory coreService, ActivityMonitor iActivityMonitor, LinkDataHelper linkDataHelper, DiffStreamConfig diffStreamConfig) {
        // checkNotNull throws NullPointerException with this message if the module returns null,
        // so callers never receive a null FeedCache.
        return Preconditions.checkNotNull(instance.provideCityStreamCache(coreService, iActivityMonitor, linkDataHelper, diffStreamConfig), "Cannot return null from a non-@Nullable @Provides method");
    }
}
