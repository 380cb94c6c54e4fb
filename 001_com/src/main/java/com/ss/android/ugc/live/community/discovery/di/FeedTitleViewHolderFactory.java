/*
 * Supplies the feed title ViewHolderFactory by calling DiscoveryModule.provideFeedTitleViewHolder,
 * which needs no inputs besides the module.
 */
package com.ss.android.ugc.live.community.discovery.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedTitleViewHolderFactory implements Factory<ViewHolderFactory> {
  private final DiscoveryModule module;

  public FeedTitleViewHolderFactory(DiscoveryModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    // Each get() calls the module again; no result is kept.
    return provideFeedTitleViewHolder(module);
  }

  public static FeedTitleViewHolderFactory create(DiscoveryModule module) {
    return new FeedTitleViewHolderFactory(module);
  }

  public static ViewHolderFactory provideFeedTitleViewHolder(DiscoveryModule instance) {
    // A null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFeedTitleViewHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
