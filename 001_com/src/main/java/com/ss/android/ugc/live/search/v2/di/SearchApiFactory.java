/*
 * Supplies the SearchAppApi by handing the ServiceFactory from its provider to
 * SearchModule.provideSearchApi, and fails with a NullPointerException if that returns null.
 * create wraps the module and provider for use through get; the static proxy takes the
 * ServiceFactory directly.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.search.api.SearchAppApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchApiFactory implements Factory<SearchAppApi> {
  private final SearchModule module;

  private final Provider<ServiceFactory> clientProvider;

  public SearchApiFactory(SearchModule module, Provider<ServiceFactory> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public SearchAppApi get() {
    // This class keeps no result, so every get fetches a ServiceFactory and calls the module
    // again.
    return Preconditions.checkNotNull(
        module.provideSearchApi(clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchApiFactory create(
      SearchModule module, Provider<ServiceFactory> clientProvider) {
    return new SearchApiFactory(module, clientProvider);
  }

  /** Proxies {@link SearchModule#provideSearchApi(ServiceFactory)}. */
  public static SearchAppApi provideSearchApi(
      SearchModule instance, ServiceFactory client) {
    return Preconditions.checkNotNull(
        instance.provideSearchApi(client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
