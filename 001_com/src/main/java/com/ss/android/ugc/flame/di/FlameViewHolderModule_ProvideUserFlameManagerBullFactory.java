/*
 * Supplies a ViewHolderFactory from the module's provideUserFlameManagerBull, with no input
 * besides the module, and forwards to the module again on each get.
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlameViewHolderModule_ProvideUserFlameManagerBullFactory implements Factory<ViewHolderFactory> {
  private final FlameViewHolderModule module;

  public FlameViewHolderModule_ProvideUserFlameManagerBullFactory(FlameViewHolderModule module) {
    this.module = module;
  }

  public static FlameViewHolderModule_ProvideUserFlameManagerBullFactory create(FlameViewHolderModule module) {
    return new FlameViewHolderModule_ProvideUserFlameManagerBullFactory(module);
  }

  @Override
  public ViewHolderFactory get() {
    return provideUserFlameManagerBull(this.module);
  }

  public static ViewHolderFactory provideUserFlameManagerBull(FlameViewHolderModule module) {
    // A null result throws a NullPointerException carrying this message instead of being returned.
    return Preconditions.checkNotNull(module.provideUserFlameManagerBull(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
