/*
 * Dagger factory that builds a SearchBoxWordManager by taking a SearchAppApi from its provider and
 * passing it to SearchModule.provideSearchBoxWordManager.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.live.search.api.SearchAppApi;
import com.ss.android.ugc.live.search.v2.SearchBoxWordManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchBoxWordManagerFactory implements Factory<SearchBoxWordManager> {
  private final SearchModule module;

  private final Provider<SearchAppApi> apiProvider;

  public SearchBoxWordManagerFactory(SearchModule module,
      Provider<SearchAppApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public SearchBoxWordManager get() {
    // The API provider is read on each get() and no result is kept here, so every call asks the
    // module again.
    return provideSearchBoxWordManager(module, apiProvider.get());
  }

  public static SearchBoxWordManagerFactory create(SearchModule module,
      Provider<SearchAppApi> apiProvider) {
    return new SearchBoxWordManagerFactory(module, apiProvider);
  }

  public static SearchBoxWordManager provideSearchBoxWordManager(SearchModule instance,
      SearchAppApi api) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideSearchBoxWordManager(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
