/*
 * Supplies a RecentContactsApi through AtNetworkModule.provideRecentContactsApi, which calls
 * ServiceFactory.create with the RecentContactsApi interface. get pulls a ServiceFactory on every
 * call, so nothing is cached here.
 */
package com.ss.android.ugc.live.at.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.at.api.RecentContactsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecentContactsApiModuleFactory implements Factory<RecentContactsApi> {
  private final Provider<ServiceFactory> apiCreatorProvider;

  @Override
  public RecentContactsApi get() {
    return provideRecentContactsApi(apiCreatorProvider.get());
  }

  public RecentContactsApiModuleFactory(Provider<ServiceFactory> apiCreatorProvider) {
    this.apiCreatorProvider = apiCreatorProvider;
  }

  public static RecentContactsApiModuleFactory create(
      Provider<ServiceFactory> apiCreatorProvider) {
    return new RecentContactsApiModuleFactory(apiCreatorProvider);
  }

  /**
   * Differs from RecentContactsApiFactory only in routing through AtNetworkModule rather than
   * AtFriendModule. A null result throws NullPointerException.
   */
  public static RecentContactsApi provideRecentContactsApi(ServiceFactory apiCreator) {
    return Preconditions.checkNotNull(
        AtNetworkModule.provideRecentContactsApi(apiCreator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
