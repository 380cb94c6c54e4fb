/*
 * Exposes FeedViewHolderModule.provideFollowHolder as an injectable, dependency-free
 * ViewHolderFactory source that calls the module again on every get.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoHeadViewHolderFactory implements Factory<ViewHolderFactory> {
  private final FeedViewHolderModule module;

  public VideoHeadViewHolderFactory(FeedViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideVideoHeadFactory(module);
  }

  public static VideoHeadViewHolderFactory create(FeedViewHolderModule module) {
    return new VideoHeadViewHolderFactory(module);
  }

  /**
   * A null result from the module is turned into a NullPointerException with the message below, so
   * get never returns null.
   */
  public static ViewHolderFactory provideVideoHeadFactory(FeedViewHolderModule instance) {
    return Preconditions.checkNotNull(instance.provideFollowHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
