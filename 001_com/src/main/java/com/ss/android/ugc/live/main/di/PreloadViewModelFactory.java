/*
 * Supplies the preload ViewModel to Dagger from a PreFeedRepository and a LocalItemSource. It
 * keeps no module instance, because MainModule2.providePreloadViewModel is called statically, so
 * this factory depends only on its two providers.
 */
package com.ss.android.ugc.live.main.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.feed.diffstream.model.cache.LocalItemSource;
import com.ss.android.ugc.live.feed.prefeed.PreFeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreloadViewModelFactory implements Factory<ViewModel> {
  private final Provider<PreFeedRepository> preFeedManager;

  private final Provider<LocalItemSource> localItemSource;

  public PreloadViewModelFactory(Provider<PreFeedRepository> preFeedManager,
      Provider<LocalItemSource> localItemSource) {
    this.preFeedManager = preFeedManager;
    this.localItemSource = localItemSource;
  }

  @Override
  public ViewModel get() {
    // Both providers are queried on every call, preFeedManager first; nothing is cached.
    return providePreloadViewModel(preFeedManager.get(), localItemSource.get());
  }

  public static PreloadViewModelFactory create(Provider<PreFeedRepository> preFeedManager,
      Provider<LocalItemSource> localItemSource) {
    return new PreloadViewModelFactory(preFeedManager, localItemSource);
  }

  public static ViewModel providePreloadViewModel(PreFeedRepository preFeedManager,
      LocalItemSource localItemSource) {
    // Null results throw NullPointerException with this message instead of reaching the injector.
    return Preconditions.checkNotNull(MainModule2.providePreloadViewModel(preFeedManager, localItemSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
