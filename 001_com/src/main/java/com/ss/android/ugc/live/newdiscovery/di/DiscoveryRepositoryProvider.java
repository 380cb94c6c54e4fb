/*
 * Supplies the DiscoveryDataProvider by handing a FindRecommendApi to
 * DiscoveryModule.provideDiscoveryRepository. It sits between FindRecommendApiProvider, whose api
 * it consumes, and DiscoveryViewModelProvider, which consumes the repository it returns.
 */
package com.ss.android.ugc.live.newdiscovery.di;

import com.ss.android.ugc.live.newdiscovery.api.FindRecommendApi;
import com.ss.android.ugc.live.newdiscovery.feed.DiscoveryDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiscoveryRepositoryProvider implements Factory<DiscoveryDataProvider> {
  private final DiscoveryModule module;

  private final Provider<FindRecommendApi> apiProvider;

  public DiscoveryRepositoryProvider(DiscoveryModule module, Provider<FindRecommendApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public DiscoveryDataProvider get() {
    // The api is resolved from its provider first, on every call, and only then passed to the
    // module, so a failure while building the api surfaces here before the module runs.
    return provideDiscoveryRepository(module, apiProvider.get());
  }

  public static DiscoveryRepositoryProvider create(DiscoveryModule module,
      Provider<FindRecommendApi> apiProvider) {
    return new DiscoveryRepositoryProvider(module, apiProvider);
  }

  public static DiscoveryDataProvider provideDiscoveryRepository(DiscoveryModule instance,
      FindRecommendApi api) {
    // Throws a NullPointerException with this message if the module yields no repository.
    return Preconditions.checkNotNull(instance.provideDiscoveryRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
