/*
 * Dagger factory that hands out the ViewModel built by
 * FeedViewHolderModule.provideCommunityVideoModel. Both get() and the static helper call the
 * module, and a null result becomes a NullPointerException carrying the given message.
 */
package com.ss.android.ugc.live.feed.di;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunityVideoModelFactory implements Factory<ViewModel> {
  private final FeedViewHolderModule module;

  @Override
  public ViewModel get() {
    return provideCommunityVideoModel(module);
  }

  public CommunityVideoModelFactory(FeedViewHolderModule module) {
    this.module = module;
  }

  public static CommunityVideoModelFactory create(FeedViewHolderModule module) {
    return new CommunityVideoModelFactory(module);
  }

  public static ViewModel provideCommunityVideoModel(FeedViewHolderModule instance) {
    return Preconditions.checkNotNull(instance.provideCommunityVideoModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
