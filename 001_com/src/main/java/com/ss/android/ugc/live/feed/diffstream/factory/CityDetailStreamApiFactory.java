/*
 * Dagger factory that builds the city detail stream API through
 * DetailStreamModule.provideDetailCityStreamApi, passing the service provider, Gson and city cache
 * from stored providers. Gson is not resolved in get; it is wrapped in a lazy handle instead.
 */
package com.ss.android.ugc.live.feed.diffstream.factory;

import com.google.gson.Gson;
import com.ss.android.ugc.core.retrofit.ServiceProvider;
import com.ss.android.ugc.live.feed.diffstream.model.api.DetailStreamApi;
import com.ss.android.ugc.live.feed.diffstream.model.cache.FeedCache;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CityDetailStreamApiFactory implements Factory<DetailStreamApi> {
  private final Provider<ServiceProvider> retrofitProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<FeedCache> cacheProvider;

  public CityDetailStreamApiFactory(Provider<ServiceProvider> retrofitProvider,
      Provider<Gson> gsonProvider, Provider<FeedCache> cacheProvider) {
    this.retrofitProvider = retrofitProvider;
    this.gsonProvider = gsonProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public DetailStreamApi get() {
    // DoubleCheck.lazy defers gsonProvider.get until the handle is first read and then returns
    // that same instance from it; each get makes a new handle.
    return provideDetailCityStreamApi(retrofitProvider.get(), DoubleCheck.lazy(gsonProvider), cacheProvider.get());
  }

  public static CityDetailStreamApiFactory create(Provider<ServiceProvider> retrofitProvider,
      Provider<Gson> gsonProvider, Provider<FeedCache> cacheProvider) {
    return new CityDetailStreamApiFactory(retrofitProvider, gsonProvider, cacheProvider);
  }

  public static DetailStreamApi provideDetailCityStreamApi(ServiceProvider retrofit, Lazy<Gson> gson,
      FeedCache cityCache) {
    // A null from the module method fails here with a NullPointerException.
    return Preconditions.checkNotNull(DetailStreamModule.provideDetailCityStreamApi(retrofit, gson, cityCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
