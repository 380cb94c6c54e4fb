/*
 * Dagger factory that produces a ViewHolderFactory by calling FlashModule's provider method. It
 * keeps no instance of its own, so each get() call asks the module again, and a null result is
 * rejected.
 */
package com.ss.android.ugc.live.flash.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlashRankListViewHolderFactory implements Factory<ViewHolderFactory> {
  private final FlashModule module;

  public FlashRankListViewHolderFactory(FlashModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideFlashRankListViewHolder(module);
  }

  public static FlashRankListViewHolderFactory create(FlashModule module) {
    return new FlashRankListViewHolderFactory(module);
  }

  public static ViewHolderFactory provideFlashRankListViewHolder(FlashModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideFlashRankListViewHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
