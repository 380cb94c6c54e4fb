/*
 * Dagger factory for SearchHistoryRepository. get() pulls the SearchApi and calls
 * SearchActivityModule.provideSearchSuggestRepo, which builds the repository on that API.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.live.search.api.SearchApi;
import com.ss.android.ugc.live.search.v2.repository.SearchHistoryRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchSuggestRepoFactory implements Factory<SearchHistoryRepository> {
  private final SearchActivityModule module;

  private final Provider<SearchApi> apiProvider;

  public SearchSuggestRepoFactory(SearchActivityModule module,
      Provider<SearchApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public SearchHistoryRepository get() {
    // Nothing is cached here; the PerActivity scope on the module method is what lets one
    // repository be shared within an activity component.
    return provideSearchSuggestRepo(module, apiProvider.get());
  }

  public static SearchSuggestRepoFactory create(SearchActivityModule module,
      Provider<SearchApi> apiProvider) {
    return new SearchSuggestRepoFactory(module, apiProvider);
  }

  public static SearchHistoryRepository provideSearchSuggestRepo(SearchActivityModule instance,
      SearchApi api) {
    // A null from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSearchSuggestRepo(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
