/*
 * Supplies a FeedCache for the video stream by forwarding five injected dependencies to
 * FeedDataModule.provideVideoStreamCache, including an ExtraCache keyed by Long with Integer
 * values. Compared with the city stream factory, it adds that cache argument and calls a different
 * module method. get() resolves every provider on each call and hands the values, in constructor
 * order, to the static provide method, which refuses a null result.
 */
package com.ss.android.ugc.live.feed.data;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.feed.ad.LinkDataHelper;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.feed.diffstream.model.cache.FeedCache;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailVideoStreamCacheRepositoryFactory implements Factory<FeedCache> {
    private final FeedDataModule module;
    private final Provider<ServiceFactory> serviceFactoryProvider;
    /**
     * Provider of the Long-to-Integer cache; its value goes second to the module method, between
     * the service factory and the activity monitor.
     */
    private final Provider<ExtraCache<Long, Integer>> cacheProvider;
    private final Provider<ActivityMonitor> activityMonitorProvider;
    private final Provider<LinkDataHelper> adProvider;
    private final Provider<DiffStreamConfig> diffStreamProvider;

    @Override
    public FeedCache get() {
        // All five providers are queried on every call, so the returned FeedCache is built from
        // whatever each provider yields at that moment.
        return provideDetailVideoStreamCacheRepository(this.module, this.serviceFactoryProvider.get(), this.cacheProvider.get(), this.activityMonitorProvider.get(), this.adProvider.get(), this.diffStreamProvider.get());
    }

    public DetailVideoStreamCacheRepositoryFactory(FeedDataModule module, Provider<ServiceFactory> serviceFactoryProvider, Provider<ExtraCache<Long, Integer>> cacheProvider, Provider<ActivityMonitor> activityMonitorProvider, Provider<LinkDataHelper> adProvider, Provider<DiffStreamConfig> diffStreamProvider) {
        this.module = module;
        this.serviceFactoryProvider = serviceFactoryProvider;
        this.cacheProvider = cacheProvider;
        this.activityMonitorProvider = activityMonitorProvider;
        this.adProvider = adProvider;
        this.diffStreamProvider = diffStreamProvider;
    }

    /**
     * Static entry point equivalent to the constructor, with the same six parameters in the same
     * order.
     */
    public static DetailVideoStreamCacheRepositoryFactory create(FeedDataModule module, Provider<ServiceFactory> serviceFactoryProvider, Provider<ExtraCache<Long, Integer>> cacheProvider, Provider<ActivityMonitor> activityMonitorProvider, Provider<LinkDataHelper> adProvider, Provider<DiffStreamConfig> diffStreamProvider) {
        return new DetailVideoStreamCacheRepositoryFactory(module, serviceFactoryProvider, cacheProvider, activityMonitorProvider, adProvider, diffStreamProvider);
    }

    public static FeedCache provideDetailVideoStreamCacheRepository(FeedDataModule instance, ServiceFactory coreService, ExtraCache<Long, Integer> cache, ActivityMonitor iActivityMonitor, LinkDataHelper linkDataHelper, DiffStreamConfig diffStreamConfig) {
        // Throws NullPointerException with this message when the module yields null.
        return Preconditions.checkNotNull(instance.provideVideoStreamCache(coreService, cache, iActivityMonitor, linkDataHelper, diffStreamConfig), "Cannot return null from a non-@Nullable @Provides method");
    }
}
