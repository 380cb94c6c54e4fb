/*
 * Provides HashTagApi as a Dagger Factory. get() takes a ServiceFactory from its provider, asks
 * the fragment module to create the HashTagApi service interface from it, and rejects a null
 * result.
 */
package com.ss.android.ugc.live.hashtag.union.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.hashtag.api.HashTagApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HashTagApiFactory implements Factory<HashTagApi> {
  private final HashTagUnionModule.HashTagFragmentModule module;

  private final Provider<ServiceFactory> serviceProvider;

  public HashTagApiFactory(HashTagUnionModule.HashTagFragmentModule module,
      Provider<ServiceFactory> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public HashTagApi get() {
    // Scoping is not applied here: each call builds a new service, so having one instance per
    // fragment relies on the component caching this factory.
    return provideHashTagApi(module, serviceProvider.get());
  }

  public static HashTagApiFactory create(HashTagUnionModule.HashTagFragmentModule module,
      Provider<ServiceFactory> serviceProvider) {
    return new HashTagApiFactory(module, serviceProvider);
  }

  public static HashTagApi provideHashTagApi(
      HashTagUnionModule.HashTagFragmentModule instance, ServiceFactory serviceFactory) {
    return Preconditions.checkNotNull(instance.provideHashTagApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
