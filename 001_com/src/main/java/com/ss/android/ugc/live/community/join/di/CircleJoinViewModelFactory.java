/*
 * Dagger factory that builds the circle-join view model from a CircleJoinRepository and a
 * CommunityMediaRepository, each fetched from its provider on every get. The module decides the
 * concrete class. This factory exposes it only as the base ViewModel type, so it can go into a map
 * of view model providers.
 */
package com.ss.android.ugc.live.community.join.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.community.join.repository.CircleJoinRepository;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleJoinViewModelFactory implements Factory<ViewModel> {
  private final CircleJoinModule module;

  /**
   * Supplies the repository that is passed to the module together with the media repository.
   */
  private final Provider<CircleJoinRepository> repositoryProvider;

  /**
   * Supplies the CommunityMediaRepository that the module receives as its second argument.
   */
  private final Provider<CommunityMediaRepository> modelProvider;

  public CircleJoinViewModelFactory(CircleJoinModule module,
      Provider<CircleJoinRepository> repositoryProvider,
      Provider<CommunityMediaRepository> modelProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.modelProvider = modelProvider;
  }

  @Override public ViewModel get() {
    // Both providers are queried in argument order on every call, so each get may produce a new
    // view model.
    return provideCircleManagerViewModel(module, repositoryProvider.get(), modelProvider.get());
  }

  public static CircleJoinViewModelFactory create(CircleJoinModule module,
      Provider<CircleJoinRepository> repositoryProvider,
      Provider<CommunityMediaRepository> modelProvider) {
    return new CircleJoinViewModelFactory(module, repositoryProvider, modelProvider);
  }

  public static ViewModel provideCircleManagerViewModel(CircleJoinModule instance,
      CircleJoinRepository repository, CommunityMediaRepository model) {
    // Rejects a null view model from the module with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideCircleManagerViewModel(repository, model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
