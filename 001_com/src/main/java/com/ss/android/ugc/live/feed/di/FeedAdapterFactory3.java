/*
 * Supplies the feed adapter through Dagger. get() takes the view-holder factory map, the data
 * manager and the live fragment from their providers, wraps the preload service provider as a
 * Lazy, and hands all four to FeedViewHolderModule2.provideFeedAdapter. A null result from the
 * module becomes a NullPointerException instead of being passed on. create builds the factory from
 * the same providers. The static provideFeedAdapter calls the module directly with values already
 * in hand and applies the same null check.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.feed.FeedLiveFragment;
import com.ss.android.ugc.live.feed.adapter.FeedAdapter2;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class FeedAdapterFactory3 implements Factory<FeedAdapter2> {
  private final FeedViewHolderModule2 module;

  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderMap;

  private final Provider<IPreloadService> preloadService;

  private final Provider<FeedDataManager> feedData;

  private final Provider<FeedLiveFragment> liveFragment;

  public FeedAdapterFactory3(FeedViewHolderModule2 module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderMapProvider,
      Provider<IPreloadService> preloadServiceProvider,
      Provider<FeedDataManager> feedDataProvider,
      Provider<FeedLiveFragment> liveFragmentProvider) {
    this.module = module;
    this.viewHolderMap = viewHolderMapProvider;
    this.preloadService = preloadServiceProvider;
    this.feedData = feedDataProvider;
    this.liveFragment = liveFragmentProvider;
  }

  @Override
  public FeedAdapter2 get() {
    // DoubleCheck.lazy defers the preload service: its provider is called at most once, on the
    // first Lazy.get(), and that result is reused afterwards. The other three arguments are
    // resolved right away, on every call to get().
    return Preconditions.checkNotNull(
        module.provideFeedAdapter(viewHolderMap.get(), DoubleCheck.lazy(preloadService), feedData.get(), liveFragment.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeedAdapterFactory3 create(FeedViewHolderModule2 module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderMapProvider,
      Provider<IPreloadService> preloadServiceProvider,
      Provider<FeedDataManager> feedDataProvider,
      Provider<FeedLiveFragment> liveFragmentProvider) {
    return new FeedAdapterFactory3(module, viewHolderMapProvider, preloadServiceProvider, feedDataProvider, liveFragmentProvider);
  }

  /**
   * Proxies {@link FeedViewHolderModule2#provideFeedAdapter(Map, Lazy, FeedDataManager, FeedLiveFragment)}.
   */
  public static FeedAdapter2 provideFeedAdapter(FeedViewHolderModule2 instance,
      Map<Integer, Provider<ViewHolderFactory>> viewHolderMap, Lazy<IPreloadService> preloadService,
      FeedDataManager feedData, FeedLiveFragment liveFragment) {
    return Preconditions.checkNotNull(
        instance.provideFeedAdapter(viewHolderMap, preloadService, feedData, liveFragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
