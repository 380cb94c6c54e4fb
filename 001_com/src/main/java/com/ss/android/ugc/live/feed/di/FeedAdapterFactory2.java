/*
 * Dagger factory for the fragment's FeedAdapter. On each get() it resolves the view holder map and
 * the data manager at once and wraps the preload service provider in a caching Lazy. It passes all
 * three through the static helper to FeedViewHolderModule.provideFeedAdapter, and the helper
 * rejects a null result.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.feed.adapter.FeedAdapter;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class FeedAdapterFactory2 implements Factory<FeedAdapter> {
  private final FeedViewHolderModule module;

  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> holderMapProvider;

  private final Provider<IPreloadService> preloadServiceProvider;

  private final Provider<FeedDataManager> dataProvider;

  @Override
  public FeedAdapter get() {
    // DoubleCheck.lazy puts off creating the preload service until the adapter first calls
    // Lazy.get(), then returns that same instance on every later call.
    return provideFeedAdapter(module, holderMapProvider.get(), DoubleCheck.lazy(preloadServiceProvider), dataProvider.get());
  }

  public static FeedAdapterFactory2 create(FeedViewHolderModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> holderMapProvider,
      Provider<IPreloadService> preloadServiceProvider,
      Provider<FeedDataManager> dataProvider) {
    return new FeedAdapterFactory2(module, holderMapProvider, preloadServiceProvider, dataProvider);
  }

  public FeedAdapterFactory2(FeedViewHolderModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> holderMapProvider,
      Provider<IPreloadService> preloadServiceProvider,
      Provider<FeedDataManager> dataProvider) {
    this.module = module;
    this.holderMapProvider = holderMapProvider;
    this.preloadServiceProvider = preloadServiceProvider;
    this.dataProvider = dataProvider;
  }

  public static FeedAdapter provideFeedAdapter(FeedViewHolderModule instance,
      Map<Integer, Provider<ViewHolderFactory>> holderMap, Lazy<IPreloadService> preloadService,
      FeedDataManager data) {
    // checkNotNull throws NullPointerException with this message if the module method returns
    // null, so callers of get() never see null.
    return Preconditions.checkNotNull(instance.provideFeedAdapter(holderMap, preloadService, data), "Cannot return null from a non-@Nullable @Provides method");
  }
}
