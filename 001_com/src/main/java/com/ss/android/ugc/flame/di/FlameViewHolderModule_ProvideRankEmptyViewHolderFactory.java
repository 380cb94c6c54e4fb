/*
 * Supplies a ViewHolderFactory from the module's provideRankEmptyViewHolder and holds no
 * dependency besides the module, so each get is a plain forward.
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlameViewHolderModule_ProvideRankEmptyViewHolderFactory implements Factory<ViewHolderFactory> {
  private final FlameViewHolderModule module;

  public FlameViewHolderModule_ProvideRankEmptyViewHolderFactory(FlameViewHolderModule module) {
    this.module = module;
  }

  public static FlameViewHolderModule_ProvideRankEmptyViewHolderFactory create(FlameViewHolderModule module) {
    return new FlameViewHolderModule_ProvideRankEmptyViewHolderFactory(module);
  }

  @Override
  public ViewHolderFactory get() {
    return provideRankEmptyViewHolder(this.module);
  }

  public static ViewHolderFactory provideRankEmptyViewHolder(FlameViewHolderModule module) {
    // A null result throws a NullPointerException carrying this message instead of being returned.
    return Preconditions.checkNotNull(module.provideRankEmptyViewHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
