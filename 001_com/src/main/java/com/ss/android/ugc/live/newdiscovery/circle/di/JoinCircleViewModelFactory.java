/*
 * Supplies the join-circle ViewModel. get resolves a CircleJoinRepository and passes it to the
 * module's provideJoinCircleViewModel, returning the result typed as ViewModel.
 */
package com.ss.android.ugc.live.newdiscovery.circle.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.newdiscovery.circle.repository.CircleJoinRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JoinCircleViewModelFactory implements Factory<ViewModel> {
  private final JoinCircleModule module;

  private final Provider<CircleJoinRepository> repository;

  public JoinCircleViewModelFactory(JoinCircleModule module,
      Provider<CircleJoinRepository> repository) {
    this.module = module;
    this.repository = repository;
  }

  @Override
  public ViewModel get() {
    // This class keeps no instance, so each get returns whatever the module builds for that call.
    return provideJoinCircleViewModel(module, repository.get());
  }

  public static JoinCircleViewModelFactory create(JoinCircleModule module,
      Provider<CircleJoinRepository> repository) {
    return new JoinCircleViewModelFactory(module, repository);
  }

  public static ViewModel provideJoinCircleViewModel(JoinCircleModule module,
      CircleJoinRepository repository) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNull(module.provideJoinCircleViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
