/*
 * Dagger factory for SearchApi. get() takes a ServiceFactory from its provider and delegates to
 * SearchActivityModule.provideSearchApi. The static provideSearchApi turns a null result into a
 * NullPointerException.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.search.api.SearchApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchApiFactory implements Factory<SearchApi> {
  private final SearchActivityModule module;

  private final Provider<ServiceFactory> retrofitProvider;

  public SearchApiFactory(SearchActivityModule module, Provider<ServiceFactory> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchApi get() {
    // This factory caches nothing. Sharing one API per activity depends on the component honouring
    // the PerActivity scope on the module method.
    return provideSearchApi(module, retrofitProvider.get());
  }

  public static SearchApiFactory create(SearchActivityModule module,
      Provider<ServiceFactory> retrofitProvider) {
    return new SearchApiFactory(module, retrofitProvider);
  }

  public static SearchApi provideSearchApi(SearchActivityModule instance, ServiceFactory retrofit) {
    return Preconditions.checkNotNull(instance.provideSearchApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
