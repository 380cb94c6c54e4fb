/*
 * Supplies the circle list ViewModel. get resolves a CircleListRepository from its provider and
 * hands it to the module's provideCircleListViewModel, returning the result typed as plain
 * ViewModel.
 */
package com.ss.android.ugc.live.newdiscovery.circle.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.newdiscovery.circle.repository.CircleListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleListViewModelFactory implements Factory<ViewModel> {
  private final DanceCircleModule.DanceCircleProviders module;

  private final Provider<CircleListRepository> repository;

  public CircleListViewModelFactory(DanceCircleModule.DanceCircleProviders module,
      Provider<CircleListRepository> repository) {
    this.module = module;
    this.repository = repository;
  }

  @Override
  public ViewModel get() {
    // A fresh repository lookup happens on every get, and this class caches nothing, so any
    // sharing comes from the repository provider's scope.
    return provideCircleListViewModel(module, repository.get());
  }

  public static CircleListViewModelFactory create(DanceCircleModule.DanceCircleProviders module,
      Provider<CircleListRepository> repository) {
    return new CircleListViewModelFactory(module, repository);
  }

  public static ViewModel provideCircleListViewModel(DanceCircleModule.DanceCircleProviders module,
      CircleListRepository repository) {
    // The module method must not return null. checkNotNull throws a NullPointerException with this
    // message instead of letting null reach the fragment.
    return Preconditions.checkNotNull(module.provideCircleListViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
