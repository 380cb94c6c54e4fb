/*
 * Dagger factory for the private feed adapter binding. Each get() builds a new adapter from the
 * view holder map, a lazy preload service and the feed data manager. This factory does no caching;
 * per-fragment reuse comes from how the component wraps it.
 */
package com.ss.android.ugc.live.profile.feed.privatefeed.adapter;

import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class PrivateFeedModule_ProvidePrivateFeedAdapterFactory implements Factory<PrivateFeedAdapter> {
  private final PrivateFeedModule module;

  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHoldersProvider;

  private final Provider<IPreloadService> preloadServiceProvider;

  private final Provider<FeedDataManager> feedProvider;

  @Override
  public PrivateFeedAdapter get() {
    // DoubleCheck.lazy defers the first preloadServiceProvider.get() until the adapter first calls
    // Lazy.get(), then returns that same instance afterwards.
    return Preconditions.checkNotNull(module.providePrivateFeedAdapter(viewHoldersProvider.get(), DoubleCheck.lazy(preloadServiceProvider), feedProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PrivateFeedModule_ProvidePrivateFeedAdapterFactory create(PrivateFeedModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHoldersProvider,
      Provider<IPreloadService> preloadServiceProvider, Provider<FeedDataManager> feedProvider) {
    return new PrivateFeedModule_ProvidePrivateFeedAdapterFactory(module, viewHoldersProvider, preloadServiceProvider, feedProvider);
  }

  public PrivateFeedModule_ProvidePrivateFeedAdapterFactory(PrivateFeedModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHoldersProvider,
      Provider<IPreloadService> preloadServiceProvider, Provider<FeedDataManager> feedProvider) {
    this.module = module;
    this.viewHoldersProvider = viewHoldersProvider;
    this.preloadServiceProvider = preloadServiceProvider;
    this.feedProvider = feedProvider;
  }

  /**
   * Static form used when the module and resolved dependencies are already at hand; it still
   * rejects a null result.
   */
  public static PrivateFeedAdapter providePrivateFeedAdapter(PrivateFeedModule instance,
      Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories,
      Lazy<IPreloadService> preloadService, FeedDataManager feedDataManager) {
    return Preconditions.checkNotNull(instance.providePrivateFeedAdapter(viewHolderFactories, preloadService, feedDataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
