/*
 * Supplies FindFriendAppApi through ContactsAppModule.provideFindFriendAppApi, which asks the
 * ServiceFactory to create the API interface. The ServiceFactory is resolved on every get(). The
 * static helper here is named provideFindFriendApi but calls the module's provideFindFriendAppApi.
 */
package com.ss.android.ugc.live.contacts.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.contacts.api.FindFriendAppApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FindFriendAppApiProvider implements Factory<FindFriendAppApi> {
  private final ContactsAppModule module;

  private final Provider<ServiceFactory> retrofitProvider;

  public FindFriendAppApiProvider(ContactsAppModule module,
      Provider<ServiceFactory> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FindFriendAppApi get() {
    return provideFindFriendApi(module, retrofitProvider.get());
  }

  public static FindFriendAppApiProvider create(ContactsAppModule module,
      Provider<ServiceFactory> retrofitProvider) {
    return new FindFriendAppApiProvider(module, retrofitProvider);
  }

  public static FindFriendAppApi provideFindFriendApi(ContactsAppModule module,
      ServiceFactory retrofit) {
    // A null from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        module.provideFindFriendAppApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
