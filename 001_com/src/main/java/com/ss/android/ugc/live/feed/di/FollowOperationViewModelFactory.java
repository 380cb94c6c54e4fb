/*
 * Exposes FeedViewHolderModule.provideFollowOperationViewModel as an injectable ViewModel source
 * that needs no dependencies and calls the module again on every get.
 */
package com.ss.android.ugc.live.feed.di;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowOperationViewModelFactory implements Factory<ViewModel> {
  private final FeedViewHolderModule module;

  public FollowOperationViewModelFactory(FeedViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewModel get() {
    return provideFollowOperationViewModel(module);
  }

  public static FollowOperationViewModelFactory create(FeedViewHolderModule module) {
    return new FollowOperationViewModelFactory(module);
  }

  /**
   * A null ViewModel from the module raises NullPointerException with the message below, so
   * callers never receive null.
   */
  public static ViewModel provideFollowOperationViewModel(FeedViewHolderModule instance) {
    return Preconditions.checkNotNull(instance.provideFollowOperationViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
