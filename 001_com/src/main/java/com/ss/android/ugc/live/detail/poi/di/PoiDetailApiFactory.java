/*
 * Supplies PoiDetailApi by handing a ServiceFactory to PoiModule2.providePoiDetailApi. get()
 * fetches the ServiceFactory from its provider on each call, and a null API is rejected.
 */
package com.ss.android.ugc.live.detail.poi.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.detail.poi.api.PoiDetailApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PoiDetailApiFactory implements Factory<PoiDetailApi> {
  private final PoiModule2 module;

  private final Provider<ServiceFactory> provider;

  public PoiDetailApiFactory(PoiModule2 module, Provider<ServiceFactory> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PoiDetailApi get() {
    // A fresh provider lookup happens on each get; the factory itself caches nothing.
    return providePoiDetailApi(module, provider.get());
  }

  public static PoiDetailApiFactory create(PoiModule2 module,
      Provider<ServiceFactory> provider) {
    return new PoiDetailApiFactory(module, provider);
  }

  public static PoiDetailApi providePoiDetailApi(PoiModule2 instance,
      ServiceFactory serviceFactory) {
    return Preconditions.checkNotNull(instance.providePoiDetailApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
