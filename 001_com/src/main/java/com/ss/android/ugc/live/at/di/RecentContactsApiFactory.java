/*
 * Supplies a RecentContactsApi by forwarding to the static
 * AtFriendModule.provideRecentContactsApi. get fetches a ServiceFactory from its provider on each
 * call, and the result is null-checked.
 */
package com.ss.android.ugc.live.at.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.at.api.RecentContactsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecentContactsApiFactory implements Factory<RecentContactsApi> {
  private final Provider<ServiceFactory> apiCreatorProvider;

  @Override
  public RecentContactsApi get() {
    return provideRecentContactsApi(apiCreatorProvider.get());
  }

  public RecentContactsApiFactory(Provider<ServiceFactory> apiCreatorProvider) {
    this.apiCreatorProvider = apiCreatorProvider;
  }

  public static RecentContactsApiFactory create(Provider<ServiceFactory> apiCreatorProvider) {
    return new RecentContactsApiFactory(apiCreatorProvider);
  }

  /**
   * AtFriendModule's version is used here, while RecentContactsApiModuleFactory goes through
   * AtNetworkModule; a null return throws NullPointerException.
   */
  public static RecentContactsApi provideRecentContactsApi(ServiceFactory apiCreator) {
    return Preconditions.checkNotNull(
        AtFriendModule.provideRecentContactsApi(apiCreator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
