/*
 * Supplies a CityInfoApi on demand. Each time, it takes a ServiceFactory from its provider and
 * hands it to CityInfoModule.provideCityApi, refusing to return a null result.
 */
package com.ss.android.ugc.live.feed.city.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.feed.city.data.CityInfoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CityInfoApiFactory implements Factory<CityInfoApi> {
  private final CityInfoModule module;

  private final Provider<ServiceFactory> apiProvider;

  public CityInfoApiFactory(CityInfoModule module, Provider<ServiceFactory> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public CityInfoApi get() {
    // A ServiceFactory is requested from the provider on every get(), and nothing is cached here.
    // Whether the same API instance comes back each time depends on how the provider is scoped.
    return provideCityApi(module, apiProvider.get());
  }

  public static CityInfoApiFactory create(CityInfoModule module,
      Provider<ServiceFactory> apiProvider) {
    return new CityInfoApiFactory(module, apiProvider);
  }

  public static CityInfoApi provideCityApi(CityInfoModule instance, ServiceFactory api) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message, so no caller ever receives a null CityInfoApi.
    return Preconditions.checkNotNull(instance.provideCityApi(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
