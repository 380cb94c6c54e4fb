/*
 * Provides an AtFriendApi through the static AtNetworkModule.provideAtFriendApi2, which asks the
 * ServiceFactory to create an implementation of the interface. get fetches a ServiceFactory on
 * every call, and the result is null-checked.
 */
package com.ss.android.ugc.live.at.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.at.api.AtFriendApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AtFriendApiFactory implements Factory<AtFriendApi> {
  private final Provider<ServiceFactory> apiCreatorProvider;

  @Override
  public AtFriendApi get() {
    return provideAtFriendApi2(apiCreatorProvider.get());
  }

  public AtFriendApiFactory(Provider<ServiceFactory> apiCreatorProvider) {
    this.apiCreatorProvider = apiCreatorProvider;
  }

  public static AtFriendApiFactory create(Provider<ServiceFactory> apiCreatorProvider) {
    return new AtFriendApiFactory(apiCreatorProvider);
  }

  /**
   * Static, so code that already holds a ServiceFactory can skip the provider. A null from the
   * module becomes a NullPointerException.
   */
  public static AtFriendApi provideAtFriendApi2(ServiceFactory apiCreator) {
    return Preconditions.checkNotNull(
        AtNetworkModule.provideAtFriendApi2(apiCreator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
