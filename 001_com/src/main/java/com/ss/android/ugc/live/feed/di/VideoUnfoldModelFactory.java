/*
 * Supplies a ViewModel from FeedViewHolderModule.provideVideoUnfoldModel, which takes no
 * arguments, so only the module is stored. get() and the static provideVideoUnfoldModel make the
 * same call and throw NullPointerException on a null result.
 */
package com.ss.android.ugc.live.feed.di;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoUnfoldModelFactory implements Factory<ViewModel> {
  private final FeedViewHolderModule module;

  public VideoUnfoldModelFactory(FeedViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewModel get() {
    // The result is typed as the base ViewModel, so the concrete class is known only to the
    // module.
    return Preconditions.checkNotNull(
        module.provideVideoUnfoldModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoUnfoldModelFactory create(FeedViewHolderModule module) {
    return new VideoUnfoldModelFactory(module);
  }

  /**
   * Proxies {@link FeedViewHolderModule#provideVideoUnfoldModel()}.
   */
  public static ViewModel provideVideoUnfoldModel(FeedViewHolderModule instance) {
    return Preconditions.checkNotNull(
        instance.provideVideoUnfoldModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
