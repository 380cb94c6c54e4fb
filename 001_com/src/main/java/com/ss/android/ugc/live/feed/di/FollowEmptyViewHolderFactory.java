/*
 * Exposes FeedViewHolderModule.provideFollowEmptyHolder as an injectable ViewHolderFactory source
 * that needs no dependencies and turns a null result into an exception.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowEmptyViewHolderFactory implements Factory<ViewHolderFactory> {
  private final FeedViewHolderModule module;

  public FollowEmptyViewHolderFactory(FeedViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideFollowEmptyViewHolder(module);
  }

  public static FollowEmptyViewHolderFactory create(FeedViewHolderModule module) {
    return new FollowEmptyViewHolderFactory(module);
  }

  /**
   * Each call asks the module again. A null return becomes a NullPointerException with the message
   * shown, not a null passed on to the caller.
   */
  public static ViewHolderFactory provideFollowEmptyViewHolder(FeedViewHolderModule instance) {
    return Preconditions.checkNotNull(instance.provideFollowEmptyHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
