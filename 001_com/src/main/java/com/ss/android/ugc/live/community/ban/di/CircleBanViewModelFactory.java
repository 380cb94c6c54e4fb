/*
 * Supplies the CircleBan view model to Dagger as the plain ViewModel type, built by
 * CircleBanModule from a CircleBanRepository. Each get pulls a repository from its provider and
 * passes it through the static provide method, which throws if the module returns null. Consumers
 * receive ViewModel and need a cast to reach CircleBan-specific methods.
 */
package com.ss.android.ugc.live.community.ban.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.community.ban.repository.CircleBanRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleBanViewModelFactory implements Factory<ViewModel> {
  private final CircleBanModule module;

  private final Provider<CircleBanRepository> repositoryProvider;

  public CircleBanViewModelFactory(CircleBanModule module,
      Provider<CircleBanRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel get() {
    // The repository is resolved before the module call, so a failure to build it surfaces here
    // rather than inside the module.
    return provideCircleBanViewModel(module, this.repositoryProvider.get());
  }

  public static CircleBanViewModelFactory create(CircleBanModule module,
      Provider<CircleBanRepository> repositoryProvider) {
    return new CircleBanViewModelFactory(module, repositoryProvider);
  }

  public static ViewModel provideCircleBanViewModel(CircleBanModule instance,
      CircleBanRepository repository) {
    return Preconditions.checkNotNull(instance.provideCircleBanViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
