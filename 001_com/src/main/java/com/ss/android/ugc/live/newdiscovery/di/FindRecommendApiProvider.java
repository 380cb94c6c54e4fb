/*
 * Builds the FindRecommendApi from a ServiceFactory through
 * DiscoveryModule.provideFindRecommendApi. This is the start of the chain that
 * DiscoveryRepositoryProvider and DiscoveryViewModelProvider build on.
 */
package com.ss.android.ugc.live.newdiscovery.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.newdiscovery.api.FindRecommendApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FindRecommendApiProvider implements Factory<FindRecommendApi> {
  private final DiscoveryModule module;

  private final Provider<ServiceFactory> serviceProvider;

  public FindRecommendApiProvider(DiscoveryModule module,
      Provider<ServiceFactory> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public FindRecommendApi get() {
    // The ServiceFactory is taken from its provider on each call, so no api instance is kept by
    // this class between calls.
    return provideFindRecommendApi(module, serviceProvider.get());
  }

  public static FindRecommendApiProvider create(DiscoveryModule module,
      Provider<ServiceFactory> serviceProvider) {
    return new FindRecommendApiProvider(module, serviceProvider);
  }

  public static FindRecommendApi provideFindRecommendApi(DiscoveryModule instance,
      ServiceFactory service) {
    // If the module returns null, checkNotNull stops the chain here with a NullPointerException
    // and this message.
    return Preconditions.checkNotNull(instance.provideFindRecommendApi(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
