/*
 * Supplies the ViewModel built by AtFriendMainModule.provideAtFriendFlameViewModel. get takes an
 * AtFriendFlameRepository from its provider. The static method passes it to the module, which
 * wraps it in a new AtFriendFlameViewModel, and then null-checks the result.
 */
package com.ss.android.ugc.live.at.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.at.repository.AtFriendFlameRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Typed as Factory<ViewModel> rather than the concrete class because the module binds the model
 * into a ViewModel map keyed by class.
 */
public final class AtFriendFlameViewModelFactory implements Factory<ViewModel> {
  private final AtFriendMainModule module;

  private final Provider<AtFriendFlameRepository> repositoryProvider;

  @Override
  public ViewModel get() {
    return provideAtFriendFlameViewModel(module, repositoryProvider.get());
  }

  public AtFriendFlameViewModelFactory(AtFriendMainModule module,
      Provider<AtFriendFlameRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static AtFriendFlameViewModelFactory create(AtFriendMainModule module,
      Provider<AtFriendFlameRepository> repositoryProvider) {
    return new AtFriendFlameViewModelFactory(module, repositoryProvider);
  }

  public static ViewModel provideAtFriendFlameViewModel(AtFriendMainModule instance,
      AtFriendFlameRepository repository) {
    return Preconditions.checkNotNull(
        instance.provideAtFriendFlameViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
