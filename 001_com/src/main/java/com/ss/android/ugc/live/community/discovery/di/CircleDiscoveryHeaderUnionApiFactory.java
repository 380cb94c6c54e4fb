/*
 * Supplies the CircleDiscoveryHeaderUnionApi by passing a ServiceFactory to
 * DiscoveryModule.provideCircleDiscoveryHeaderUnionApi. get() resolves the ServiceFactory from its
 * Provider on every call and hands it, with the module, to the static provide method, which
 * rejects a null API.
 */
package com.ss.android.ugc.live.community.discovery.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.community.discovery.repository.CircleDiscoveryHeaderUnionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleDiscoveryHeaderUnionApiFactory implements Factory<CircleDiscoveryHeaderUnionApi> {
  private final DiscoveryModule module;

  /**
   * Despite the name this is a ServiceFactory Provider; it is not read until get() is called.
   */
  private final Provider<ServiceFactory> retrofitProvider;

  public CircleDiscoveryHeaderUnionApiFactory(DiscoveryModule module,
      Provider<ServiceFactory> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CircleDiscoveryHeaderUnionApi get() {
    // Nothing is cached: each get() asks the module for the API again.
    return provideCircleDiscoveryHeaderUnionApi(module, retrofitProvider.get());
  }

  public static CircleDiscoveryHeaderUnionApiFactory create(DiscoveryModule module,
      Provider<ServiceFactory> retrofitProvider) {
    return new CircleDiscoveryHeaderUnionApiFactory(module, retrofitProvider);
  }

  public static CircleDiscoveryHeaderUnionApi provideCircleDiscoveryHeaderUnionApi(
      DiscoveryModule instance, ServiceFactory retrofit) {
    // checkNotNull converts a null API from the module into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideCircleDiscoveryHeaderUnionApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
