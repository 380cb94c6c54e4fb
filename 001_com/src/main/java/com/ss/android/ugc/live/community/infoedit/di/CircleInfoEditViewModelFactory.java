/*
 * Dagger factory that supplies the CircleInfoEditViewModel map entry, typed as the base ViewModel.
 * It pulls CircleInfoEditRepositoryImpl from its provider and passes it to
 * CircleInfoEditModule.provideCircleInfoEditViewModel.
 */
package com.ss.android.ugc.live.community.infoedit.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.community.infoedit.repository.CircleInfoEditRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleInfoEditViewModelFactory implements Factory<ViewModel> {
  private final CircleInfoEditModule module;

  private final Provider<CircleInfoEditRepositoryImpl> repositoryProvider;

  public CircleInfoEditViewModelFactory(CircleInfoEditModule module,
      Provider<CircleInfoEditRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel get() {
    // A new view model is built on every call, because neither this factory nor the module binding
    // is scoped.
    return provideCircleInfoEditViewModel(module, repositoryProvider.get());
  }

  public static CircleInfoEditViewModelFactory create(CircleInfoEditModule module,
      Provider<CircleInfoEditRepositoryImpl> repositoryProvider) {
    return new CircleInfoEditViewModelFactory(module, repositoryProvider);
  }

  public static ViewModel provideCircleInfoEditViewModel(CircleInfoEditModule instance,
      CircleInfoEditRepositoryImpl repository) {
    // If the module returns null, this throws NullPointerException with this message, so the map
    // never holds a null view model.
    return Preconditions.checkNotNull(instance.provideCircleInfoEditViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
