/*
 * Supplies RecentAtUserDataSource through the static AtNetworkModule.provideImShareNewRepository.
 * get takes a RecentContactsApi from its provider, and the module wraps it in a new data source. A
 * null result throws NullPointerException.
 */
package com.ss.android.ugc.live.at.di;

import com.ss.android.ugc.live.at.api.RecentContactsApi;
import com.ss.android.ugc.live.at.paging.RecentAtUserDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImShareNewRepositoryFactory implements Factory<RecentAtUserDataSource> {
  private final Provider<RecentContactsApi> recentContactsApiProvider;

  @Override
  public RecentAtUserDataSource get() {
    // No caching here: every call builds a new data source around the API the provider hands back.
    return provideImShareNewRepository(recentContactsApiProvider.get());
  }

  public ImShareNewRepositoryFactory(Provider<RecentContactsApi> recentContactsApiProvider) {
    this.recentContactsApiProvider = recentContactsApiProvider;
  }

  public static ImShareNewRepositoryFactory create(
      Provider<RecentContactsApi> recentContactsApiProvider) {
    return new ImShareNewRepositoryFactory(recentContactsApiProvider);
  }

  /**
   * Named for a repository but returns RecentAtUserDataSource, so look it up by its return type.
   */
  public static RecentAtUserDataSource provideImShareNewRepository(
      RecentContactsApi recentContactsApi) {
    return Preconditions.checkNotNull(
        AtNetworkModule.provideImShareNewRepository(recentContactsApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
