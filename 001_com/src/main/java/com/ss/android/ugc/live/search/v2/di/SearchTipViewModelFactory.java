/*
 * Dagger factory for SearchTipViewModel. get() obtains a SearchHistoryRepository and passes it to
 * SearchActivityModule.provideSearchTipViewModel, which wraps it in a new view model.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.live.search.v2.repository.SearchHistoryRepository;
import com.ss.android.ugc.live.search.v2.viewmodel.SearchTipViewModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Unlike the map-bound view models, this result is typed SearchTipViewModel, so it is injected
 * directly by type rather than looked up by a class key.
 */
public final class SearchTipViewModelFactory implements Factory<SearchTipViewModel> {
  private final SearchActivityModule module;

  private final Provider<SearchHistoryRepository> suggestRepoProvider;

  public SearchTipViewModelFactory(SearchActivityModule module,
      Provider<SearchHistoryRepository> suggestRepoProvider) {
    this.module = module;
    this.suggestRepoProvider = suggestRepoProvider;
  }

  @Override
  public SearchTipViewModel get() {
    return provideSearchTipViewModel(module, suggestRepoProvider.get());
  }

  public static SearchTipViewModelFactory create(SearchActivityModule module,
      Provider<SearchHistoryRepository> suggestRepoProvider) {
    return new SearchTipViewModelFactory(module, suggestRepoProvider);
  }

  public static SearchTipViewModel provideSearchTipViewModel(SearchActivityModule instance,
      SearchHistoryRepository suggestRepo) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideSearchTipViewModel(suggestRepo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
