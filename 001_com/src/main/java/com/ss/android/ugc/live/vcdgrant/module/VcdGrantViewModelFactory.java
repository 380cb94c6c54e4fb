/*
 * Supplies a ViewModel to the Dagger graph through VcdGrantViewModelModule, using a repository and
 * a strategy. It is bound as the plain ViewModel type, so callers get the base type and not a
 * concrete class. The three subcomponents that include VcdGrantViewModelModule can reach this
 * binding.
 */
package com.ss.android.ugc.live.vcdgrant.module;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant;
import com.ss.android.ugc.live.vcdgrant.api.VcdGrantRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VcdGrantViewModelFactory implements Factory<ViewModel> {
  private final VcdGrantViewModelModule module;

  private final Provider<VcdGrantRepository> repositoryProvider;

  private final Provider<IVcdGrant.Strategy> strategyProvider;

  public VcdGrantViewModelFactory(VcdGrantViewModelModule module,
      Provider<VcdGrantRepository> repositoryProvider,
      Provider<IVcdGrant.Strategy> strategyProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.strategyProvider = strategyProvider;
  }

  @Override
  public ViewModel get() {
    // The repository is fetched before the strategy, both on every call, so each get() yields a
    // ViewModel built from whatever those providers return at that moment.
    return provideVcdGrantViewModel(module, repositoryProvider.get(), strategyProvider.get());
  }

  public static VcdGrantViewModelFactory create(VcdGrantViewModelModule module,
      Provider<VcdGrantRepository> repositoryProvider,
      Provider<IVcdGrant.Strategy> strategyProvider) {
    return new VcdGrantViewModelFactory(module, repositoryProvider, strategyProvider);
  }

  public static ViewModel provideVcdGrantViewModel(VcdGrantViewModelModule module,
      VcdGrantRepository repository, IVcdGrant.Strategy strategy) {
    // A null ViewModel from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideVcdGrantViewModel(repository, strategy), "Cannot return null from a non-@Nullable @Provides method");
  }
}
