/*
 * Supplies SearchApi by taking a ServiceFactory from its provider and passing it to
 * SearchModule.provideSearchApi. The static provideSearchApi makes that call and rejects a null
 * result with checkNotNull.
 */
package com.ss.android.ugc.live.search.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.search.api.SearchApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchApiFactory implements Factory<SearchApi> {
  private final SearchModule module;
  private final Provider<ServiceFactory> clientProvider;

  public SearchApiFactory(SearchModule module, Provider<ServiceFactory> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public SearchApi get() {
    // Every get() looks up the ServiceFactory and calls the module again, because this class keeps
    // no instance between calls.
    return provideSearchApi(module, clientProvider.get());
  }

  public static SearchApiFactory create(SearchModule module,
      Provider<ServiceFactory> clientProvider) {
    return new SearchApiFactory(module, clientProvider);
  }

  public static SearchApi provideSearchApi(SearchModule instance, ServiceFactory client) {
    return Preconditions.checkNotNull(instance.provideSearchApi(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
