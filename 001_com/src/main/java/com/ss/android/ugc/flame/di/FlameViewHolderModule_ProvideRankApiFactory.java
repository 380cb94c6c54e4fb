/*
 * Supplies the FlameRankApi by passing the ServiceFactory from its provider to the module's
 * provideRankApi. The same API type is the input of
 * FlameViewHolderModule_ProvideItemReceRepoFactory.
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.flame.model.api.FlameRankApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlameViewHolderModule_ProvideRankApiFactory implements Factory<FlameRankApi> {
  private final FlameViewHolderModule module;

  private final Provider<ServiceFactory> serviceFactoryProvider;

  public FlameViewHolderModule_ProvideRankApiFactory(FlameViewHolderModule module, Provider<ServiceFactory> serviceFactoryProvider) {
    this.module = module;
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  public static FlameViewHolderModule_ProvideRankApiFactory create(FlameViewHolderModule module, Provider<ServiceFactory> serviceFactoryProvider) {
    return new FlameViewHolderModule_ProvideRankApiFactory(module, serviceFactoryProvider);
  }

  @Override
  public FlameRankApi get() {
    // A ServiceFactory is fetched on each get. The static method below can be used directly when
    // one is already available.
    return provideRankApi(this.module, this.serviceFactoryProvider.get());
  }

  public static FlameRankApi provideRankApi(FlameViewHolderModule module, ServiceFactory serviceFactory) {
    // A null API from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideRankApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
