/*
 * Supplies FeedAdapter instances through Dagger's Factory interface by resolving its providers and
 * delegating to FeedViewHolderModule4.provideFeedAdapter. The map of view-holder factory providers
 * and the FeedDataManager are resolved on each get(), while the preload service is handed over as
 * a Lazy.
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

public final class FeedAdapterFactory
		implements Factory<FeedAdapter> {
  private final FeedViewHolderModule4 module;

  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderProviders;

  private final Provider<IPreloadService> preloadService;

  private final Provider<FeedDataManager> feedData;

  @Override
  public FeedAdapter get() {
    // DoubleCheck.lazy defers creating the IPreloadService until the adapter first calls get() on
    // it, and later calls return that same instance. This class keeps no adapter, so every get()
    // reaches the module again.
    return provideFeedAdapter(module, viewHolderProviders.get(), DoubleCheck.lazy(preloadService), feedData.get());
  }

  public static FeedAdapterFactory create(FeedViewHolderModule4 module,
			Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderProviders, Provider<IPreloadService> preloadService, Provider<FeedDataManager> feedData) {
    return new FeedAdapterFactory(module, viewHolderProviders, preloadService, feedData);
  }

  public FeedAdapterFactory(FeedViewHolderModule4 module, Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderProviders, Provider<IPreloadService> preloadService, Provider<FeedDataManager> feedData) {
    this.module = module;
    this.viewHolderProviders = viewHolderProviders;
    this.preloadService = preloadService;
    this.feedData = feedData;
  }

  public static FeedAdapter provideFeedAdapter(FeedViewHolderModule4 instance,
			Map<Integer, Provider<ViewHolderFactory>> viewHolderProviders, Lazy<IPreloadService> preloadService, FeedDataManager feedData) {
    // If the module returns null, this throws NullPointerException with this message instead of
    // passing the null to the caller.
    return Preconditions.checkNotNull(instance.provideFeedAdapter(viewHolderProviders, preloadService, feedData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
