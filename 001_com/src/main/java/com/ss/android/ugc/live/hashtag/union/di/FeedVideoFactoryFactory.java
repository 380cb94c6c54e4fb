/*
 * Supplies the feed cell ViewHolderFactory by calling UnionFeedModule.createFeedViewHolderFactory.
 * Unlike the adapter factory, it resolves both the DetailIntentFactory and the preload service at
 * once on every get(). Every holder the returned factory builds shares these two instances.
 */
package com.ss.android.ugc.live.hashtag.union.di;

import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedVideoFactoryFactory implements Factory<ViewHolderFactory> {
  private final UnionFeedModule module;
  private final Provider<DetailIntentFactory> detailProvider;
  private final Provider<IPreloadService> preloadServiceProvider;

  @Override public ViewHolderFactory get() {
    return provideFeedVideoFactory(module, detailProvider.get(), preloadServiceProvider.get());
  }

  public static FeedVideoFactoryFactory create(UnionFeedModule module,
      Provider<DetailIntentFactory> detailProvider, Provider<IPreloadService> preloadServiceProvider) {
    return new FeedVideoFactoryFactory(module, detailProvider, preloadServiceProvider);
  }

  public FeedVideoFactoryFactory(UnionFeedModule module, Provider<DetailIntentFactory> detailProvider, Provider<IPreloadService> preloadServiceProvider) {
    this.module = module;
    this.detailProvider = detailProvider;
    this.preloadServiceProvider = preloadServiceProvider;
  }

  /**
   * A null result from the module makes checkNotNull throw a NullPointerException with this
   * message.
   */
  public static ViewHolderFactory provideFeedVideoFactory(UnionFeedModule instance, DetailIntentFactory detailIntentFactory, IPreloadService iPreloadService) {
    return Preconditions.checkNotNull(instance.createFeedViewHolderFactory(detailIntentFactory, iPreloadService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
