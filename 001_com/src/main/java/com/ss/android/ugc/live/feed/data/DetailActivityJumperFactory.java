/*
 * Dagger factory that supplies a DetailIntentFactory. It resolves a FeedDataManager, a
 * DetailCenter and a MinorStatusManager and passes them to the FeedDataModule instance it holds.
 */
package com.ss.android.ugc.live.feed.data;

import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailActivityJumperFactory implements Factory<DetailIntentFactory> {
  /**
   * Held because provideDetailActivityJumper is a non-static module method.
   */
  private final FeedDataModule module;

  private final Provider<FeedDataManager> feedDataManagerProvider;

  private final Provider<DetailCenter> detailCenterProvider;

  /**
   * Supplies the MinorStatusManager that the module receives as its router argument.
   */
  private final Provider<MinorStatusManager> routerProvider;

  public DetailActivityJumperFactory(FeedDataModule module,
      Provider<FeedDataManager> feedDataManagerProvider,
      Provider<DetailCenter> detailCenterProvider, Provider<MinorStatusManager> routerProvider) {
    this.module = module;
    this.feedDataManagerProvider = feedDataManagerProvider;
    this.detailCenterProvider = detailCenterProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public DetailIntentFactory get() {
    // Resolves the providers in constructor order on every call; each call yields a new
    // DetailIntentFactory, because the module constructs one each time.
    return provideDetailActivityJumper(module, feedDataManagerProvider.get(), detailCenterProvider.get(), routerProvider.get());
  }

  public static DetailActivityJumperFactory create(FeedDataModule module,
      Provider<FeedDataManager> feedDataManagerProvider,
      Provider<DetailCenter> detailCenterProvider, Provider<MinorStatusManager> routerProvider) {
    return new DetailActivityJumperFactory(module, feedDataManagerProvider, detailCenterProvider, routerProvider);
  }

  public static DetailIntentFactory provideDetailActivityJumper(FeedDataModule instance,
      FeedDataManager manager, DetailCenter detailCenter, MinorStatusManager router) {
    // A null from the module raises a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideDetailActivityJumper(manager, detailCenter, router), "Cannot return null from a non-@Nullable @Provides method");
  }
}
