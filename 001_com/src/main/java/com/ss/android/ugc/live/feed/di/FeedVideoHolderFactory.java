/*
 * Supplies a ViewHolderFactory from BannerViewHolderModule.bannerViewHolder, a provider method
 * with no inputs, so the module is the only state held. get() and the static
 * provideFeedVideoFactory make the same call, and both turn a null into a NullPointerException.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedVideoHolderFactory implements Factory<ViewHolderFactory> {
  private final BannerViewHolderModule module;

  public FeedVideoHolderFactory(BannerViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    // BannerViewHolderModule is included by FeedViewHolderModule2, so this binding is available
    // wherever that module is installed.
    return Preconditions.checkNotNull(
        module.bannerViewHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeedVideoHolderFactory create(BannerViewHolderModule module) {
    return new FeedVideoHolderFactory(module);
  }

  /**
   * Proxies {@link BannerViewHolderModule#bannerViewHolder()}.
   */
  public static ViewHolderFactory provideFeedVideoFactory(BannerViewHolderModule instance) {
    return Preconditions.checkNotNull(
        instance.bannerViewHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
