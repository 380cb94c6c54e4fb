/*
 * Dagger factory for the SearchViewModelV2 binding. get() fetches a SearchTagCache and passes it
 * to SearchActivityModule.provideSearchViewModel.
 */
package com.ss.android.ugc.live.search.v2.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.search.v2.repository.SearchTagCache;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * It produces the base ViewModel type because the module contributes the result to the class-keyed
 * ViewModel map, not as a SearchViewModelV2 binding.
 */
public final class SearchViewModelFactory implements Factory<ViewModel> {
  private final SearchActivityModule module;

  private final Provider<SearchTagCache> repositoryProvider;

  public SearchViewModelFactory(SearchActivityModule module,
      Provider<SearchTagCache> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel get() {
    return provideSearchViewModel(module, repositoryProvider.get());
  }

  public static SearchViewModelFactory create(SearchActivityModule module,
      Provider<SearchTagCache> repositoryProvider) {
    return new SearchViewModelFactory(module, repositoryProvider);
  }

  public static ViewModel provideSearchViewModel(SearchActivityModule instance,
      SearchTagCache searchTagCache) {
    // A null view model is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideSearchViewModel(searchTagCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
