/*
 * Supplies a ViewHolderFactory from the module's provideLowQandAViewHolder, with no input besides
 * the module, and forwards to the module again on each get.
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlameViewHolderModule_ProvideLowQandAViewHolderFactory implements Factory<ViewHolderFactory> {
  private final FlameViewHolderModule module;

  public FlameViewHolderModule_ProvideLowQandAViewHolderFactory(FlameViewHolderModule module) {
    this.module = module;
  }

  public static FlameViewHolderModule_ProvideLowQandAViewHolderFactory create(FlameViewHolderModule module) {
    return new FlameViewHolderModule_ProvideLowQandAViewHolderFactory(module);
  }

  @Override
  public ViewHolderFactory get() {
    return provideLowQandAViewHolder(this.module);
  }

  public static ViewHolderFactory provideLowQandAViewHolder(FlameViewHolderModule module) {
    // A null result from the module throws a NullPointerException with this message, so get never
    // returns null.
    return Preconditions.checkNotNull(module.provideLowQandAViewHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
