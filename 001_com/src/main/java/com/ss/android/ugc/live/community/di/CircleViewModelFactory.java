/*
 * Supplies the CircleViewModel map entry. Each get() pulls a CircleRepository from its provider
 * and passes it to provideCircleViewModel on the stored CircleModule, which wraps the repository
 * in a new CircleViewModel.
 */
package com.ss.android.ugc.live.community.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.community.model.CircleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleViewModelFactory implements Factory<ViewModel> {
  private final CircleModule module;

  private final Provider<CircleRepository> modelProvider;

  public CircleViewModelFactory(CircleModule module, Provider<CircleRepository> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ViewModel get() {
    // Nothing is cached here: every call asks the provider and the module again.
    return provideCircleViewModel(module, modelProvider.get());
  }

  public static CircleViewModelFactory create(CircleModule module,
      Provider<CircleRepository> modelProvider) {
    return new CircleViewModelFactory(module, modelProvider);
  }

  public static ViewModel provideCircleViewModel(CircleModule instance, CircleRepository model) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideCircleViewModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
