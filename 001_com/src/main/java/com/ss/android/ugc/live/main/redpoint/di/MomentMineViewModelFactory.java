/*
 * Dagger Factory whose product is typed as the generic ViewModel; it builds it from a
 * MomentMineUpdateRepository through the module's provide method.
 */
package com.ss.android.ugc.live.main.redpoint.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.main.redpoint.repository.MomentMineUpdateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MomentMineViewModelFactory implements Factory<ViewModel> {
  private final MomentMineUpdateModule module;

  private final Provider<MomentMineUpdateRepository> repositoryProvider;

  public MomentMineViewModelFactory(MomentMineUpdateModule module,
      Provider<MomentMineUpdateRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel get() {
    // A repository is fetched from the provider on each get(); whether it is new or shared depends
    // on how that provider is scoped.
    return provideMomentMineUpdateViewModel(module, repositoryProvider.get());
  }

  public static MomentMineViewModelFactory create(MomentMineUpdateModule module,
      Provider<MomentMineUpdateRepository> repositoryProvider) {
    return new MomentMineViewModelFactory(module, repositoryProvider);
  }

  /**
   * Callable without a factory instance; the module decides which concrete ViewModel is returned.
   */
  public static ViewModel provideMomentMineUpdateViewModel(MomentMineUpdateModule instance,
      MomentMineUpdateRepository repository) {
    // A null ViewModel from the module causes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideMomentMineUpdateViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
