/*
 * Dagger factory that produces the flame query ViewModel: each get call fetches a FlameInfoApi
 * from its provider and hands it to the module's provideFlameQueryViewModel.
 */
package com.ss.android.ugc.flame.flameinfo;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlameQueryViewModelFactory implements Factory<ViewModel> {
  private final FlameInfoModule module;
  private final Provider<FlameInfoApi> apiProvider;

  public FlameQueryViewModelFactory(FlameInfoModule module,
      Provider<FlameInfoApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ViewModel get() {
    return provideFlameQueryViewModel(module, apiProvider.get());
  }

  public static FlameQueryViewModelFactory create(FlameInfoModule module,
      Provider<FlameInfoApi> apiProvider) {
    return new FlameQueryViewModelFactory(module, apiProvider);
  }

  public static ViewModel provideFlameQueryViewModel(FlameInfoModule instance,
      FlameInfoApi api) {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this message
    // rather than handing null to the ViewModel map.
    return Preconditions.checkNotNull(instance.provideFlameQueryViewModel(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
