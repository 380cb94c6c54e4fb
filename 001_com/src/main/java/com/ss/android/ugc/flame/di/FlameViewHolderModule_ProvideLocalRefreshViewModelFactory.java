/*
 * Supplies a ViewModel from the module's provideLocalRefreshViewModel. The result is typed only as
 * the base ViewModel, so a caller that needs a more specific type has to cast it.
 */
package com.ss.android.ugc.flame.di;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlameViewHolderModule_ProvideLocalRefreshViewModelFactory implements Factory<ViewModel> {
  private final FlameViewHolderModule module;

  public FlameViewHolderModule_ProvideLocalRefreshViewModelFactory(FlameViewHolderModule module) {
    this.module = module;
  }

  public static FlameViewHolderModule_ProvideLocalRefreshViewModelFactory create(FlameViewHolderModule module) {
    return new FlameViewHolderModule_ProvideLocalRefreshViewModelFactory(module);
  }

  @Override
  public ViewModel get() {
    return provideLocalRefreshViewModel(this.module);
  }

  public static ViewModel provideLocalRefreshViewModel(FlameViewHolderModule module) {
    // A null result throws a NullPointerException with this message instead of being handed out.
    return Preconditions.checkNotNull(module.provideLocalRefreshViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
