/*
 * Dagger factory for DiffStreamConfig that keeps a FeedDataModule instance, because diffStream is
 * an instance method, and resolves the TabRepository on each get.
 */
package com.ss.android.ugc.live.feed.data;

import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiffStreamFactory implements Factory<DiffStreamConfig> {
  private final FeedDataModule module;

  private final Provider<TabRepository> mainTabProvider;

  public DiffStreamFactory(FeedDataModule module, Provider<TabRepository> mainTabProvider) {
    this.module = module;
    this.mainTabProvider = mainTabProvider;
  }

  @Override
  public DiffStreamConfig get() {
    // Each call wraps a new DiffStreamStrategyFactory in a new DiffStreamDelegate; this class
    // caches nothing.
    return diffStream(module, mainTabProvider.get());
  }

  public static DiffStreamFactory create(FeedDataModule module,
      Provider<TabRepository> mainTabProvider) {
    return new DiffStreamFactory(module, mainTabProvider);
  }

  public static DiffStreamConfig diffStream(FeedDataModule instance, TabRepository mainTab) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.diffStream(mainTab), "Cannot return null from a non-@Nullable @Provides method");
  }
}
