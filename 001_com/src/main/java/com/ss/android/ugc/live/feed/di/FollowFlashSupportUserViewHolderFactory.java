/*
 * Exposes FeedViewHolderModule.provideFlashUserHolder as an injectable, dependency-free
 * ViewHolderFactory source, calling the module again on each get.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowFlashSupportUserViewHolderFactory implements Factory<ViewHolderFactory> {
  private final FeedViewHolderModule module;

  public FollowFlashSupportUserViewHolderFactory(FeedViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideFollowFlashSupportUserFactory(module);
  }

  public static FollowFlashSupportUserViewHolderFactory create(FeedViewHolderModule module) {
    return new FollowFlashSupportUserViewHolderFactory(module);
  }

  /**
   * Also usable directly with a module instance. A null holder factory raises NullPointerException
   * with this message, and a null module fails on the call itself.
   */
  public static ViewHolderFactory provideFollowFlashSupportUserFactory(FeedViewHolderModule instance) {
    return Preconditions.checkNotNull(instance.provideFlashUserHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
