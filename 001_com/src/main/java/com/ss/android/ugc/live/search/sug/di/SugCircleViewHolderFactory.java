/*
 * Dagger factory for the circle-row ViewHolderFactory: it calls circleViewHolder() on its
 * SugModule instance, so that instance must be non-null, and rejects a null result with a
 * NullPointerException carrying the fixed message.
 */
package com.ss.android.ugc.live.search.sug.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SugCircleViewHolderFactory implements Factory<ViewHolderFactory> {
  private final SugModule module;

  public SugCircleViewHolderFactory(SugModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideSugCircleViewHolder(module);
  }

  public static SugCircleViewHolderFactory create(SugModule module) {
    return new SugCircleViewHolderFactory(module);
  }

  public static ViewHolderFactory provideSugCircleViewHolder(SugModule instance) {
    return Preconditions.checkNotNull(instance.circleViewHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
