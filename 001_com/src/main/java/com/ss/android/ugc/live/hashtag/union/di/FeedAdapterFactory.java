/*
 * Supplies the MusicUnionAdapter to the injection graph by calling
 * UnionFeedModule.provideFeedAdapter. Each get() resolves the view-holder factory map and the
 * FeedDataManager at once. The preload service provider is wrapped in a Lazy, so the service is
 * not fetched until the adapter first asks for it.
 */
package com.ss.android.ugc.live.hashtag.union.di;

import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.hashtag.union.adapter.MusicUnionAdapter;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class FeedAdapterFactory implements Factory<MusicUnionAdapter> {
    private final UnionFeedModule module;
    private final Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactoriesProvider;
    private final Provider<IPreloadService> preloadServiceProvider;
    private final Provider<FeedDataManager> adProvider;

    @Override public MusicUnionAdapter get() {
        // DoubleCheck.lazy fetches the preload service on the first Lazy.get() and returns that
        // same instance on later calls.
        return provideFeedAdapter(module, viewHolderFactoriesProvider.get(), DoubleCheck.lazy(preloadServiceProvider), adProvider.get());
    }

    public static FeedAdapterFactory create(UnionFeedModule module, Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactoriesProvider, Provider<IPreloadService> preloadServiceProvider, Provider<FeedDataManager> adProvider) {
        return new FeedAdapterFactory(module, viewHolderFactoriesProvider, preloadServiceProvider, adProvider);
    }

    public FeedAdapterFactory(UnionFeedModule module, Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactoriesProvider, Provider<IPreloadService> preloadServiceProvider, Provider<FeedDataManager> adProvider) {
        this.module = module;
        this.viewHolderFactoriesProvider = viewHolderFactoriesProvider;
        this.preloadServiceProvider = preloadServiceProvider;
        this.adProvider = adProvider;
    }

    public static MusicUnionAdapter provideFeedAdapter(UnionFeedModule instance, Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories, Lazy<IPreloadService> iPreloadService, FeedDataManager ad) {
        // A null result from the module makes checkNotNull throw a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(instance.provideFeedAdapter(viewHolderFactories, iPreloadService, ad), "Cannot return null from a non-@Nullable @Provides method");
    }
}
