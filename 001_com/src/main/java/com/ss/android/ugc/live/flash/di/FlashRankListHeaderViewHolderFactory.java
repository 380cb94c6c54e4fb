/*
 * Dagger factory that exposes FlashModule.provideFlashRankListHeaderViewHolder, which returns a
 * FlashRankHeaderViewHolderFactory. Both get() and the static method go through the module, and
 * checkNotNull turns a null into a NullPointerException.
 */
package com.ss.android.ugc.live.flash.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlashRankListHeaderViewHolderFactory implements Factory<ViewHolderFactory> {
  private final FlashModule module;

  public FlashRankListHeaderViewHolderFactory(FlashModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    // Builds a new ViewHolderFactory on every call, since neither this class nor the module
    // binding caches one.
    return provideFlashRankListHeaderViewHolder(module);
  }

  public static FlashRankListHeaderViewHolderFactory create(FlashModule module) {
    return new FlashRankListHeaderViewHolderFactory(module);
  }

  public static ViewHolderFactory provideFlashRankListHeaderViewHolder(FlashModule module) {
    return Preconditions.checkNotNull(module.provideFlashRankListHeaderViewHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
