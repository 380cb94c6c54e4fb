/*
 * Dagger factory for HashTagApi. Each get() resolves a ServiceFactory and hands it to the module's
 * provideHashTagApi, which builds the API from its interface. This factory keeps no instance, so
 * reuse depends on scoping applied outside it.
 */
package com.ss.android.ugc.live.hashtag.collection.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.hashtag.api.HashTagApi;
import com.ss.android.ugc.live.hashtag.collection.di.CollectionHashTagModule.Providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HashTagApiFactory implements Factory<HashTagApi> {
  private final Providers module;

  private final Provider<ServiceFactory> apiProvider;

  public HashTagApiFactory(Providers module, Provider<ServiceFactory> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public HashTagApi get() {
    // The ServiceFactory is fetched anew on every call.
    return provideHashTagApi(module, apiProvider.get());
  }

  public static HashTagApiFactory create(Providers module,
      Provider<ServiceFactory> apiProvider) {
    return new HashTagApiFactory(module, apiProvider);
  }

  public static HashTagApi provideHashTagApi(Providers instance,
      ServiceFactory api) {
    // A null API from the module fails here with this message instead of spreading null to the
    // repository.
    return Preconditions.checkNotNull(instance.provideHashTagApi(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
