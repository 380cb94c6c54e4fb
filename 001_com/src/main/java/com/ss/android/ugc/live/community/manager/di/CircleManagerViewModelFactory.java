/*
 * Dagger factory that builds the circle-manager view model from a ManagerRepository and exposes it
 * as the base ViewModel type, so it can sit in a map of view model providers.
 */
package com.ss.android.ugc.live.community.manager.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.community.manager.repository.ManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleManagerViewModelFactory implements Factory<ViewModel> {
  private final CircleManagerModule module;

  private final Provider<ManagerRepository> repositoryProvider;

  public CircleManagerViewModelFactory(CircleManagerModule module,
      Provider<ManagerRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override public ViewModel get() {
    // The repository provider and the module are consulted on each call, so repeated gets may
    // yield separate view models.
    return provideCircleManagerViewModel(module, repositoryProvider.get());
  }

  public static CircleManagerViewModelFactory create(CircleManagerModule module,
      Provider<ManagerRepository> repositoryProvider) {
    return new CircleManagerViewModelFactory(module, repositoryProvider);
  }

  public static ViewModel provideCircleManagerViewModel(CircleManagerModule instance,
      ManagerRepository repository) {
    // Turns a null view model from the module into a NullPointerException instead of returning it.
    return Preconditions.checkNotNull(instance.provideCircleManagerViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
