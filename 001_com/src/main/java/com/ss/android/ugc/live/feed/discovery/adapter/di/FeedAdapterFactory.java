/*
 * Builds the DiscoverMomentCardAdapter binding by pulling each dependency from its provider when
 * get() is called and handing them to DiscoveryAdapterModule.provideFeedAdapter. The view-holder
 * map and the FeedDataManager are fetched right away. The preload service is wrapped so that it is
 * resolved only when the adapter first asks for it. get() caches nothing, because the module
 * method calls the constructor each time, so any per-fragment reuse has to come from whatever
 * holds this factory.
 */
package com.ss.android.ugc.live.feed.discovery.adapter.di;

import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.discovery.tabs.cards.DiscoverMomentCardAdapter;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class FeedAdapterFactory implements Factory<DiscoverMomentCardAdapter> {
  private final DiscoveryAdapterModule module;

  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider;

  private final Provider<IPreloadService> preloadServiceProvider;

  /**
   * Supplies the FeedDataManager passed as the adapter's last constructor argument.
   */
  private final Provider<FeedDataManager> adProvider;

  @Override
  public DiscoverMomentCardAdapter get() {
    // DoubleCheck.lazy gives a Lazy that calls preloadServiceProvider.get() at most once, on the
    // first Lazy.get(), and returns that same object afterwards.
    return provideFeedAdapter(module, mapProvider.get(), DoubleCheck.lazy(preloadServiceProvider), adProvider.get());
  }

  public static FeedAdapterFactory create(DiscoveryAdapterModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider,
      Provider<IPreloadService> preloadServiceProvider, Provider<FeedDataManager> adProvider) {
    return new FeedAdapterFactory(module, mapProvider, preloadServiceProvider, adProvider);
  }

  public FeedAdapterFactory(DiscoveryAdapterModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider,
      Provider<IPreloadService> preloadServiceProvider, Provider<FeedDataManager> adProvider) {
    this.module = module;
    this.mapProvider = mapProvider;
    this.preloadServiceProvider = preloadServiceProvider;
    this.adProvider = adProvider;
  }

  /**
   * Static, so the provision can run with explicit arguments and no factory instance. A null from
   * the module raises NullPointerException with the given message rather than reaching whoever
   * injects the adapter.
   */
  public static DiscoverMomentCardAdapter provideFeedAdapter(DiscoveryAdapterModule module,
      Map<Integer, Provider<ViewHolderFactory>> viewHolderFactoryMap,
      Lazy<IPreloadService> lazyPreloadService, FeedDataManager manager) {
                DiscoverMomentCardAdapter adapter = module.provideFeedAdapter(viewHolderFactoryMap, lazyPreloadService, manager);
                return Preconditions.checkNotNull(adapter, "Cannot return null from a non-@Nullable @Provides method");
  }
}
