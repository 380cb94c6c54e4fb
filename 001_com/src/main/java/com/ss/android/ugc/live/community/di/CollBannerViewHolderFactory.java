/*
 * Supplies the banner row's ViewHolderFactory by calling provideCircleFeedBannerViewHolder on the
 * stored CommunityModule. That method takes no arguments, so this class holds no Provider.
 */
package com.ss.android.ugc.live.community.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollBannerViewHolderFactory implements Factory<ViewHolderFactory> {
  private final CommunityModule module;

  public CollBannerViewHolderFactory(CommunityModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provCollBannerViewHolder(module);
  }

  public static CollBannerViewHolderFactory create(CommunityModule module) {
    return new CollBannerViewHolderFactory(module);
  }

  public static ViewHolderFactory provCollBannerViewHolder(CommunityModule instance) {
    // Each call returns a new anonymous factory from the module. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(instance.provideCircleFeedBannerViewHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
