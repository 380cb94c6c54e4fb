/*
 * Supplies a ViewHolderFactory by calling the module's provideUserBullWithSupportViewHolder with
 * no other inputs. The class holds only the module and forwards to it on every get.
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlameViewHolderModule_ProvideUserBullWithSupportViewHolderFactory implements Factory<ViewHolderFactory> {
  private final FlameViewHolderModule module;

  public FlameViewHolderModule_ProvideUserBullWithSupportViewHolderFactory(FlameViewHolderModule module) {
    this.module = module;
  }

  public static FlameViewHolderModule_ProvideUserBullWithSupportViewHolderFactory create(FlameViewHolderModule module) {
    return new FlameViewHolderModule_ProvideUserBullWithSupportViewHolderFactory(module);
  }

  @Override
  public ViewHolderFactory get() {
    return provideUserBullWithSupportViewHolder(this.module);
  }

  public static ViewHolderFactory provideUserBullWithSupportViewHolder(FlameViewHolderModule module) {
    // A null result from the module throws a NullPointerException with this message, so get never
    // returns null.
    return Preconditions.checkNotNull(module.provideUserBullWithSupportViewHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
