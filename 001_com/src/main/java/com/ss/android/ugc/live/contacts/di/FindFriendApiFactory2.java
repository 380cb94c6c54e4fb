/*
 * Dagger factory for FindFriendApi. Each get takes a ServiceFactory from its provider and passes
 * it to FindFriendModule.provideFindFriendApi. A null result is rejected by
 * Preconditions.checkNotNull.
 */
package com.ss.android.ugc.live.contacts.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.contacts.api.FindFriendApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FindFriendApiFactory2 implements Factory<FindFriendApi> {
  private final FindFriendModule module;
  private final Provider<ServiceFactory> retrofitProvider;
  public FindFriendApiFactory2(FindFriendModule module, Provider<ServiceFactory> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }
  @Override
  public FindFriendApi get() {
    // The provider is resolved on every call; this factory keeps no instance.
    return provideFindFriendApi(module, retrofitProvider.get());
  }
  public static FindFriendApiFactory2 create(FindFriendModule module, Provider<ServiceFactory> retrofitProvider) {
    return new FindFriendApiFactory2(module, retrofitProvider);
  }
  public static FindFriendApi provideFindFriendApi(FindFriendModule instance, ServiceFactory retrofit) {
    return Preconditions.checkNotNull(instance.provideFindFriendApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
  }
