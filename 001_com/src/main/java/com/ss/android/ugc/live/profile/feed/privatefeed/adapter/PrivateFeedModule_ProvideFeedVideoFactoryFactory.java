/*
 * Dagger factory for the private video cell factory binding. Each get() resolves the detail router
 * and the preload service and calls the module method again, so it returns a new ViewHolderFactory
 * every time.
 */
package com.ss.android.ugc.live.profile.feed.privatefeed.adapter;

import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrivateFeedModule_ProvideFeedVideoFactoryFactory implements Factory<ViewHolderFactory> {
  private final PrivateFeedModule module;

  private final Provider<DetailIntentFactory> detailProvider;

  private final Provider<IPreloadService> preloadServiceProvider;

  /**
   * Preconditions.checkNotNull throws with the given message if the module method ever returns
   * null.
   */
  @Override
  public ViewHolderFactory get() {
    return Preconditions.checkNotNull(module.provideFeedVideoFactory(detailProvider.get(), preloadServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PrivateFeedModule_ProvideFeedVideoFactoryFactory create(PrivateFeedModule module,
      Provider<DetailIntentFactory> detailProvider,
      Provider<IPreloadService> preloadServiceProvider) {
    return new PrivateFeedModule_ProvideFeedVideoFactoryFactory(module, detailProvider, preloadServiceProvider);
  }

  public PrivateFeedModule_ProvideFeedVideoFactoryFactory(PrivateFeedModule module,
      Provider<DetailIntentFactory> detailProvider,
      Provider<IPreloadService> preloadServiceProvider) {
    this.module = module;
    this.detailProvider = detailProvider;
    this.preloadServiceProvider = preloadServiceProvider;
  }

  /**
   * Static form of the same call, for code that already holds the module and both dependencies.
   */
  public static ViewHolderFactory provideFeedVideoFactory(PrivateFeedModule instance,
      DetailIntentFactory detail, IPreloadService preloadService) {
    return Preconditions.checkNotNull(instance.provideFeedVideoFactory(detail, preloadService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
