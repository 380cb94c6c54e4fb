/*
 * Supplies a ViewHolderFactory from the module's provideUserSingleSupportBull, with no input
 * besides the module, and forwards to the module again on each get.
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlameViewHolderModule_ProvideUserSingleSupportBullFactory implements Factory<ViewHolderFactory> {
  private final FlameViewHolderModule module;

  public FlameViewHolderModule_ProvideUserSingleSupportBullFactory(FlameViewHolderModule module) {
    this.module = module;
  }

  public static FlameViewHolderModule_ProvideUserSingleSupportBullFactory create(FlameViewHolderModule module) {
    return new FlameViewHolderModule_ProvideUserSingleSupportBullFactory(module);
  }

  @Override
  public ViewHolderFactory get() {
    return provideUserSingleSupportBull(this.module);
  }

  public static ViewHolderFactory provideUserSingleSupportBull(FlameViewHolderModule module) {
    // A null result throws a NullPointerException carrying this message instead of being returned.
    return Preconditions.checkNotNull(module.provideUserSingleSupportBull(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
