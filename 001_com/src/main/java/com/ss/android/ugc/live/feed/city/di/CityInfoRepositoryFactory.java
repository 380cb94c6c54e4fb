/*
 * Builds a CityService from three providers: a CityInfoApi (the type CityInfoApiFactory supplies),
 * a Gson and an ILocation. It passes them to CityInfoModule.provideCityInfoRepository and rejects
 * a null result.
 */
package com.ss.android.ugc.live.feed.city.di;

import com.google.gson.Gson;
import com.ss.android.ugc.core.depend.location.ILocation;
import com.ss.android.ugc.live.feed.city.data.CityInfoApi;
import com.ss.android.ugc.live.feed.city.data.CityService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CityInfoRepositoryFactory implements Factory<CityService> {
  private final CityInfoModule module;

  private final Provider<CityInfoApi> apiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ILocation> locationProvider;

  public CityInfoRepositoryFactory(CityInfoModule module, Provider<CityInfoApi> apiProvider,
      Provider<Gson> gsonProvider, Provider<ILocation> locationProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.gsonProvider = gsonProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public CityService get() {
    // All three providers are queried on every get() call, in the order api, gson, location. No
    // instance is kept here, so any single-instance behaviour must come from the providers' own
    // scoping.
    return provideCityInfoRepository(module, apiProvider.get(), gsonProvider.get(), locationProvider.get());
  }

  public static CityInfoRepositoryFactory create(CityInfoModule module,
      Provider<CityInfoApi> apiProvider, Provider<Gson> gsonProvider,
      Provider<ILocation> locationProvider) {
    return new CityInfoRepositoryFactory(module, apiProvider, gsonProvider, locationProvider);
  }

  public static CityService provideCityInfoRepository(CityInfoModule instance, CityInfoApi api,
      Gson gson, ILocation location) {
    // A null from the module becomes a NullPointerException here, with this message, instead of a
    // null CityService reaching the caller.
    return Preconditions.checkNotNull(instance.provideCityInfoRepository(api, gson, location), "Cannot return null from a non-@Nullable @Provides method");
  }
}
