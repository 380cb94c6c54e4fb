/*
 * Produces the ViewModel entry for HashTagUnionViewModel as a Dagger Factory. get() resolves the
 * HashTagRepository from its provider and has the fragment module wrap it in a new view model,
 * rejecting null.
 */
package com.ss.android.ugc.live.hashtag.union.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.hashtag.repository.HashTagRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HashTagViewModelFactory implements Factory<ViewModel> {
  private final HashTagUnionModule.HashTagFragmentModule module;

  private final Provider<HashTagRepository> repositoryProvider;

  public HashTagViewModelFactory(HashTagUnionModule.HashTagFragmentModule module,
      Provider<HashTagRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel get() {
    // The repository is resolved before the module runs, so the view model receives whatever
    // repository instance the provider returns for this call.
    return provideHashTagViewModel(module, repositoryProvider.get());
  }

  public static HashTagViewModelFactory create(HashTagUnionModule.HashTagFragmentModule module,
      Provider<HashTagRepository> repositoryProvider) {
    return new HashTagViewModelFactory(module, repositoryProvider);
  }

  public static ViewModel provideHashTagViewModel(
      HashTagUnionModule.HashTagFragmentModule instance, HashTagRepository repository) {
    return Preconditions.checkNotNull(instance.provideHashTagViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
