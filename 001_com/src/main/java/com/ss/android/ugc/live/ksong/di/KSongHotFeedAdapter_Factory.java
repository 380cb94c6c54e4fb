/*
 * Dagger factory that builds KSongHotFeedAdapter by delegating to
 * KSongHotFeedViewHolderModule.provideKSongHotFeedAdapter. On each get(), it resolves the view
 * holder factory map and FeedDataManager at once. The preload service provider is wrapped in a
 * Lazy, so IPreloadService is fetched only when first requested. A null adapter from the module
 * raises NullPointerException instead of being returned.
 */
package com.ss.android.ugc.live.ksong.di;

import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.ksong.adapter.KSongHotFeedAdapter;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class KSongHotFeedAdapter_Factory implements Factory<KSongHotFeedAdapter> {
    private final KSongHotFeedModule.KSongHotFeedViewHolderModule module;

    private final Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactoriesProvider;

    private final Provider<IPreloadService> preloadServiceProvider;

    /**
     * Supplies the FeedDataManager handed to the adapter's constructor.
     */
    private final Provider<FeedDataManager> feedRepositoryProvider;

    public KSongHotFeedAdapter_Factory(
            KSongHotFeedModule.KSongHotFeedViewHolderModule module,
            Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactoriesProvider,
            Provider<IPreloadService> preloadServiceProvider,
            Provider<FeedDataManager> feedRepositoryProvider) {
        this.module = module;
        this.viewHolderFactoriesProvider = viewHolderFactoriesProvider;
        this.preloadServiceProvider = preloadServiceProvider;
        this.feedRepositoryProvider = feedRepositoryProvider;
    }

    @Override
    public KSongHotFeedAdapter get() {
        // Every call creates a new adapter and a new Lazy. DoubleCheck.lazy makes that Lazy call
        // the provider at most once and reuse the result.
        return provideKSongHotFeedAdapter(
                module,
                viewHolderFactoriesProvider.get(),
                DoubleCheck.lazy(preloadServiceProvider),
                feedRepositoryProvider.get());
    }

    public static KSongHotFeedAdapter_Factory create(
            KSongHotFeedModule.KSongHotFeedViewHolderModule module,
            Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactoriesProvider,
            Provider<IPreloadService> preloadServiceProvider,
            Provider<FeedDataManager> feedRepositoryProvider) {
        return new KSongHotFeedAdapter_Factory(
                module, viewHolderFactoriesProvider, preloadServiceProvider, feedRepositoryProvider);
    }

    /**
     * Takes already-resolved arguments, so it needs no factory instance. The Lazy must be built by
     * the caller.
     */
    public static KSongHotFeedAdapter provideKSongHotFeedAdapter(
            KSongHotFeedModule.KSongHotFeedViewHolderModule instance,
            Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories,
            Lazy<IPreloadService> preloadService,
            FeedDataManager feedDataManager) {
        return Preconditions.checkNotNull(
                instance.provideKSongHotFeedAdapter(viewHolderFactories, preloadService, feedDataManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
