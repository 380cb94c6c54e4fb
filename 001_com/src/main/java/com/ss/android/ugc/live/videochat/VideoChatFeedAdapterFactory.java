/*
 * Builds a VideoChatFeedAdapter through VideoChatModule2.provideVideoChatFeedAdapter. Its inputs
 * are a map from integer keys to ViewHolderFactory providers, a preload service and a
 * FeedDataManager. The map and the FeedDataManager are fetched when get runs. The preload service
 * is wrapped in a Lazy, so its provider is not called until the adapter first asks for it.
 */
package com.ss.android.ugc.live.videochat;

import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class VideoChatFeedAdapterFactory implements Factory<VideoChatFeedAdapter> {
  private final VideoChatModule2 module;

  /**
   * The map's values stay Providers. Fetching the map does not build any ViewHolderFactory; each
   * one is built only when its own provider is called.
   */
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactories;

  private final Provider<IPreloadService> preloadService;

  private final Provider<FeedDataManager> feedAd;

  public VideoChatFeedAdapterFactory(
      VideoChatModule2 module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactories,
      Provider<IPreloadService> preloadService,
      Provider<FeedDataManager> feedAd) {
    this.module = module;
    this.viewHolderFactories = viewHolderFactories;
    this.preloadService = preloadService;
    this.feedAd = feedAd;
  }

  @Override
  public VideoChatFeedAdapter get() {
    // DoubleCheck.lazy calls preloadService.get at most once per returned Lazy and reuses that
    // value afterwards. A new Lazy is made on each get, so each adapter has its own Lazy.
    return provideVideoChatFeedAdapter(module, viewHolderFactories.get(), DoubleCheck.lazy(preloadService), feedAd.get());
  }

  public static VideoChatFeedAdapterFactory create(
      VideoChatModule2 module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactories,
      Provider<IPreloadService> preloadService,
      Provider<FeedDataManager> feedAd) {
    return new VideoChatFeedAdapterFactory(module, viewHolderFactories, preloadService, feedAd);
  }

  public static VideoChatFeedAdapter provideVideoChatFeedAdapter(
      VideoChatModule2 instance,
      Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories,
      Lazy<IPreloadService> preloadService,
      FeedDataManager feedAd) {
    // If the module returns a null adapter, this throws a NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(
        instance.provideVideoChatFeedAdapter(viewHolderFactories, preloadService, feedAd), "Cannot return null from a non-@Nullable @Provides method");
  }
}
