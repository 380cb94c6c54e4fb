/*
 * Builds the DiscoverCardAdapter binding: each get() reads the view-holder map and the
 * FeedDataManager from their providers, wraps the preload service provider in a Lazy and passes
 * all three to DiscoveryAdapterModule.provideNormalFeedAdapter. Every call yields a new adapter,
 * since this class keeps no instance of its own. Per-fragment sharing depends on the code that
 * holds this provider.
 */
package com.ss.android.ugc.live.feed.discovery.adapter.di;

import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.discovery.tabs.cards.DiscoverCardAdapter;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class NormalFeedAdapterFactory implements Factory<DiscoverCardAdapter> {
  private final DiscoveryAdapterModule module;

  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider;

  private final Provider<IPreloadService> preloadServiceProvider;

  /**
   * Supplies the FeedDataManager, the adapter's third constructor argument.
   */
  private final Provider<FeedDataManager> adProvider;

  @Override
  public DiscoverCardAdapter get() {
    // The Lazy from DoubleCheck.lazy fetches the preload service once, on first use, and then
    // keeps returning that result, so building the adapter does not force the service into
    // existence.
    return provideNormalFeedAdapter(module, mapProvider.get(), DoubleCheck.lazy(preloadServiceProvider), adProvider.get());
  }

  public static NormalFeedAdapterFactory create(DiscoveryAdapterModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider,
      Provider<IPreloadService> preloadServiceProvider, Provider<FeedDataManager> adProvider) {
    return new NormalFeedAdapterFactory(module, mapProvider, preloadServiceProvider, adProvider);
  }

  public NormalFeedAdapterFactory(DiscoveryAdapterModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider,
      Provider<IPreloadService> preloadServiceProvider, Provider<FeedDataManager> adProvider) {
    this.module = module;
    this.mapProvider = mapProvider;
    this.preloadServiceProvider = preloadServiceProvider;
    this.adProvider = adProvider;
  }

  /**
   * Needs the module instance because provideNormalFeedAdapter is not static. A null adapter fails
   * here with NullPointerException and the fixed message.
   */
  public static DiscoverCardAdapter provideNormalFeedAdapter(DiscoveryAdapterModule module,
      Map<Integer, Provider<ViewHolderFactory>> viewHolderFactoryMap,
      Lazy<IPreloadService> lazyPreloadService, FeedDataManager manager) {
                DiscoverCardAdapter adapter = module.provideNormalFeedAdapter(viewHolderFactoryMap, lazyPreloadService, manager);
                return Preconditions.checkNotNull(adapter, "Cannot return null from a non-@Nullable @Provides method");
  }
}
