/*
 * Exposes FeedViewHolderModule.provideLivingHolder as an injectable, dependency-free
 * ViewHolderFactory source that asks the module again on each get.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LivingHeaderViewHolderFactory implements Factory<ViewHolderFactory> {
  private final FeedViewHolderModule module;

  public LivingHeaderViewHolderFactory(FeedViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideLivingHeaderFactory(module);
  }

  public static LivingHeaderViewHolderFactory create(FeedViewHolderModule module) {
    return new LivingHeaderViewHolderFactory(module);
  }

  /**
   * A null holder factory from the module becomes a NullPointerException with the message below,
   * never a null return.
   */
  public static ViewHolderFactory provideLivingHeaderFactory(FeedViewHolderModule instance) {
    return Preconditions.checkNotNull(instance.provideLivingHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
