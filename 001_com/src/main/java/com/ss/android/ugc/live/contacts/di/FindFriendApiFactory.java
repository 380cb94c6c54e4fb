/*
 * Supplies FindFriendApi by resolving the ServiceFactory and passing it to
 * ContactsFriendModule.provideFindFriendApi, then null-checks the result. This class holds no API
 * instance, and each get() asks the module again.
 */
package com.ss.android.ugc.live.contacts.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.contacts.api.FindFriendApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FindFriendApiFactory implements Factory<FindFriendApi> {
  private final ContactsFriendModule module;

  private final Provider<ServiceFactory> retrofitProvider;

  public FindFriendApiFactory(ContactsFriendModule module,
      Provider<ServiceFactory> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FindFriendApi get() {
    return provideFindFriendApi(module, retrofitProvider.get());
  }

  public static FindFriendApiFactory create(ContactsFriendModule module,
      Provider<ServiceFactory> retrofitProvider) {
    return new FindFriendApiFactory(module, retrofitProvider);
  }

  public static FindFriendApi provideFindFriendApi(ContactsFriendModule module,
      ServiceFactory retrofit) {
    // A null API from the module raises NullPointerException here with this message.
    return Preconditions.checkNotNull(
        module.provideFindFriendApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
