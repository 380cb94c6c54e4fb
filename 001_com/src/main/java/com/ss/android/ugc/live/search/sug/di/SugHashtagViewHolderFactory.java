/*
 * Dagger factory for the hashtag-row ViewHolderFactory: get() delegates to hashTagViewHolder() on
 * the held SugModule instance, and provideSugHashtagViewHolder throws a NullPointerException with
 * the fixed message if that returns null.
 */
package com.ss.android.ugc.live.search.sug.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SugHashtagViewHolderFactory implements Factory<ViewHolderFactory> {
  private final SugModule module;

  public SugHashtagViewHolderFactory(SugModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideSugHashtagViewHolder(module);
  }

  public static SugHashtagViewHolderFactory create(SugModule module) {
    return new SugHashtagViewHolderFactory(module);
  }

  public static ViewHolderFactory provideSugHashtagViewHolder(SugModule instance) {
    return Preconditions.checkNotNull(instance.hashTagViewHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
