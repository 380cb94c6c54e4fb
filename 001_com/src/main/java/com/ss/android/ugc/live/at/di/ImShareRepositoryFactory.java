/*
 * Supplies AtFriendDataSource by forwarding to AtNetworkModule.provideImShareRepository. get
 * fetches an AtFriendApi and the module wraps it in a new data source. The result is null-checked.
 */
package com.ss.android.ugc.live.at.di;

import com.ss.android.ugc.live.at.api.AtFriendApi;
import com.ss.android.ugc.live.at.paging.AtFriendDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImShareRepositoryFactory implements Factory<AtFriendDataSource> {
  private final Provider<AtFriendApi> atFriendApiProvider;

  @Override
  public AtFriendDataSource get() {
    // Each call gives a separate data source, with no state shared between calls except the API
    // that the provider returns.
    return provideImShareRepository(atFriendApiProvider.get());
  }

  public ImShareRepositoryFactory(Provider<AtFriendApi> atFriendApiProvider) {
    this.atFriendApiProvider = atFriendApiProvider;
  }

  public static ImShareRepositoryFactory create(Provider<AtFriendApi> atFriendApiProvider) {
    return new ImShareRepositoryFactory(atFriendApiProvider);
  }

  /**
   * Despite the repository naming, the value produced is an AtFriendDataSource.
   */
  public static AtFriendDataSource provideImShareRepository(AtFriendApi atFriendApi) {
    return Preconditions.checkNotNull(
        AtNetworkModule.provideImShareRepository(atFriendApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
