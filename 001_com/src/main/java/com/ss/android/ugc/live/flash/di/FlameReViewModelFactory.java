/*
 * Dagger factory for the ViewModel made by FlashModule.provideFlameReViewModel. get() first
 * resolves a FlashRepository from repoProvider and then hands it to the module. A null ViewModel
 * fails checkNotNull with a NullPointerException that carries the message shown.
 */
package com.ss.android.ugc.live.flash.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.flash.getflash.FlashRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlameReViewModelFactory implements Factory<ViewModel> {
  private final FlashModule module;

  private final Provider<FlashRepository> repoProvider;

  public FlameReViewModelFactory(FlashModule module, Provider<FlashRepository> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public ViewModel get() {
    // The repository is fetched from the provider on every get(), so whether it is shared depends
    // on how that provider is bound.
    return provideFlameReViewModel(module, repoProvider.get());
  }

  public static FlameReViewModelFactory create(FlashModule module,
      Provider<FlashRepository> repoProvider) {
    return new FlameReViewModelFactory(module, repoProvider);
  }

  /**
   * Static path that skips the provider and takes a repository that is already built.
   */
  public static ViewModel provideFlameReViewModel(FlashModule module,
      FlashRepository repository) {
    return Preconditions.checkNotNull(module.provideFlameReViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
