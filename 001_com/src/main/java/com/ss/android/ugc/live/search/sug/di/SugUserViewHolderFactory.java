/*
 * Dagger factory for the user-row ViewHolderFactory: get() calls userViewHolder() on the held
 * SugModule instance and throws a NullPointerException with the fixed message if the module
 * returns null.
 */
package com.ss.android.ugc.live.search.sug.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SugUserViewHolderFactory implements Factory<ViewHolderFactory> {
  private final SugModule module;

  public SugUserViewHolderFactory(SugModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideSugUserViewHolder(module);
  }

  public static SugUserViewHolderFactory create(SugModule module) {
    return new SugUserViewHolderFactory(module);
  }

  public static ViewHolderFactory provideSugUserViewHolder(SugModule instance) {
    return Preconditions.checkNotNull(instance.userViewHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
