/*
 * Supplies the two-rank card ViewHolderFactory by calling provideTwoRankCardHolderFactory on the
 * SubpageHolderModule given at construction. It has no other dependencies, and get delegates to
 * the static provide method.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TwoRankCardHolderModuleFactory implements Factory<ViewHolderFactory> {
  private final SubpageHolderModule module;

  public TwoRankCardHolderModuleFactory(SubpageHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideTwoRankCardHolderFactory(module);
  }

  public static TwoRankCardHolderModuleFactory create(SubpageHolderModule module) {
    return new TwoRankCardHolderModuleFactory(module);
  }

  public static ViewHolderFactory provideTwoRankCardHolderFactory(SubpageHolderModule module) {
    // A null from the module raises a NullPointerException with this message instead of reaching
    // the adapter's factory map.
    return Preconditions.checkNotNull(module.provideTwoRankCardHolderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
