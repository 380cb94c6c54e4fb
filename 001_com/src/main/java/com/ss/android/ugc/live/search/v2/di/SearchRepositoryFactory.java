/*
 * Dagger factory for the SearchTagCache binding. get() obtains the SearchApi and hands it to
 * SearchActivityModule.provideSearchRepository, which wraps it in a SearchTagCacheImpl.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.live.search.api.SearchApi;
import com.ss.android.ugc.live.search.v2.repository.SearchTagCache;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchRepositoryFactory implements Factory<SearchTagCache> {
  private final SearchActivityModule module;

  private final Provider<SearchApi> apiProvider;

  public SearchRepositoryFactory(SearchActivityModule module, Provider<SearchApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public SearchTagCache get() {
    // The API is fetched when get() runs rather than at construction, so the factory can be built
    // before the API binding produces an instance.
    return provideSearchRepository(module, apiProvider.get());
  }

  public static SearchRepositoryFactory create(SearchActivityModule module,
      Provider<SearchApi> apiProvider) {
    return new SearchRepositoryFactory(module, apiProvider);
  }

  public static SearchTagCache provideSearchRepository(SearchActivityModule instance, SearchApi api) {
    return Preconditions.checkNotNull(instance.provideSearchRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
