/*
 * Builds a LocationFeedAdapter through FeedItemModule as a Dagger Factory. get() reads the
 * view-holder map and the FeedDataManager at once but passes the preload service only as a Lazy,
 * and the static provideFeedAdapter forwards all three to the module and refuses a null result.
 * The map pairs int keys with providers of ViewHolderFactory, so no holder factory is created
 * here; each is created only when its own provider is called.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.feed.adapter.LocationFeedAdapter;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class FeedAdapterFactory4 implements Factory<LocationFeedAdapter> {
    private final FeedItemModule module;
    /**
     * Yields the whole map in one call; its values are still providers, so reading the map builds
     * no ViewHolderFactory.
     */
    private final Provider<Map<Integer, Provider<ViewHolderFactory>>> holderMapProvider;
    private final Provider<IPreloadService> preloadServiceProvider;
    private final Provider<FeedDataManager> feedDataManagerProvider;

    @Override
    public LocationFeedAdapter get() {
        // DoubleCheck.lazy wraps the provider so IPreloadService is fetched on the first
        // Lazy.get() and that instance is returned afterwards; a new Lazy is made on every call
        // here, so two adapters do not share that memo.
        return provideFeedAdapter(this.module, this.holderMapProvider.get(), DoubleCheck.lazy(this.preloadServiceProvider), this.feedDataManagerProvider.get());
    }

    public static FeedAdapterFactory4 create(FeedItemModule module, Provider<Map<Integer, Provider<ViewHolderFactory>>> holderMapProvider, Provider<IPreloadService> preloadServiceProvider, Provider<FeedDataManager> feedDataManagerProvider) {
        return new FeedAdapterFactory4(module, holderMapProvider, preloadServiceProvider, feedDataManagerProvider);
    }

    public FeedAdapterFactory4(FeedItemModule module, Provider<Map<Integer, Provider<ViewHolderFactory>>> holderMapProvider, Provider<IPreloadService> preloadServiceProvider, Provider<FeedDataManager> feedDataManagerProvider) {
        this.module = module;
        this.holderMapProvider = holderMapProvider;
        this.preloadServiceProvider = preloadServiceProvider;
        this.feedDataManagerProvider = feedDataManagerProvider;
    }

    /**
     * Static, so it can be called without a factory instance; throws NullPointerException with the
     * fixed message if the module returns null.
     */
    public static LocationFeedAdapter provideFeedAdapter(FeedItemModule instance, Map<Integer, Provider<ViewHolderFactory>> holderMap, Lazy<IPreloadService> preloadService, FeedDataManager feedDataManager) {
        return Preconditions.checkNotNull(instance.provideFeedAdapter(holderMap, preloadService, feedDataManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
