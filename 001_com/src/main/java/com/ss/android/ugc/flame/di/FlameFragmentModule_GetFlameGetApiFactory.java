/*
 * Supplies the FlameVideoGetApi by handing the ServiceFactory from its provider to the module's
 * getFlameGetApi, and the module decides how the API object is built from that factory.
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.flame.videodetailflame.api.FlameVideoGetApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlameFragmentModule_GetFlameGetApiFactory implements Factory<FlameVideoGetApi> {
  private final FlameFragmentModule module;

  private final Provider<ServiceFactory> serviceFactoryProvider;

  public FlameFragmentModule_GetFlameGetApiFactory(FlameFragmentModule module, Provider<ServiceFactory> serviceFactoryProvider) {
    this.module = module;
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  public static FlameFragmentModule_GetFlameGetApiFactory create(FlameFragmentModule module, Provider<ServiceFactory> serviceFactoryProvider) {
    return new FlameFragmentModule_GetFlameGetApiFactory(module, serviceFactoryProvider);
  }

  @Override
  public FlameVideoGetApi get() {
    // The ServiceFactory provider is asked on each get. The static method below can be called
    // directly when a ServiceFactory is already at hand.
    return getFlameGetApi(this.module, this.serviceFactoryProvider.get());
  }

  public static FlameVideoGetApi getFlameGetApi(FlameFragmentModule module, ServiceFactory serviceFactory) {
    // A null result from the module throws a NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(module.getFlameGetApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
