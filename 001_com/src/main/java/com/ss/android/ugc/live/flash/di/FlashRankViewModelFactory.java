/*
 * Dagger factory that yields the ViewModel made by FlashModule from a FlashRankRepository. Each
 * get() first resolves the repository through its provider and then calls the module, which makes
 * this factory depend on FlashRankRepositoryFactory or an equivalent binding. It stores only the
 * module and the provider, so nothing is reused between calls, and a null ViewModel is refused
 * with a NullPointerException.
 */
package com.ss.android.ugc.live.flash.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.flash.sendgetflame.FlashRankRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlashRankViewModelFactory implements Factory<ViewModel> {
  private final FlashModule module;

  private final Provider<FlashRankRepository> repositoryProvider;

  public FlashRankViewModelFactory(FlashModule module,
      Provider<FlashRankRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel get() {
    // The repository is fetched lazily, on each get() call.
    return provideFlashRankViewModel(module, repositoryProvider.get());
  }

  public static FlashRankViewModelFactory create(FlashModule module,
      Provider<FlashRankRepository> repositoryProvider) {
    return new FlashRankViewModelFactory(module, repositoryProvider);
  }

  public static ViewModel provideFlashRankViewModel(FlashModule instance,
      FlashRankRepository repository) {
    return Preconditions.checkNotNull(instance.provideFlashRankViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
