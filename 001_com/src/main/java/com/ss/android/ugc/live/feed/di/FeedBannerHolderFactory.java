/*
 * Supplies a ViewHolderFactory by calling FeedViewHolderModule2.provideFeedItemHolderFactory. That
 * method needs no dependencies, so the module instance is the only stored state. Both get() and
 * the static provideFeedBannerFactory reject a null result with a NullPointerException that
 * carries the message shown.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedBannerHolderFactory implements Factory<ViewHolderFactory> {
  private final FeedViewHolderModule2 module;

  public FeedBannerHolderFactory(FeedViewHolderModule2 module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    // Each call returns a new lambda from the module, and nothing is cached here.
    return Preconditions.checkNotNull(
        module.provideFeedItemHolderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeedBannerHolderFactory create(FeedViewHolderModule2 module) {
    return new FeedBannerHolderFactory(module);
  }

  /**
   * Proxies {@link FeedViewHolderModule2#provideFeedItemHolderFactory()}.
   */
  public static ViewHolderFactory provideFeedBannerFactory(FeedViewHolderModule2 instance) {
    return Preconditions.checkNotNull(
        instance.provideFeedItemHolderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
