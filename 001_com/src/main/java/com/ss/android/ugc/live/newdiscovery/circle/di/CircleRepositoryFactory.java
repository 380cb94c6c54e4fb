/*
 * Supplies the CircleListRepository. Each get obtains a DanceCircleApi from its provider and
 * passes it to the module's provideICircleRepository. The static methods let the same steps run
 * without a factory object.
 */
package com.ss.android.ugc.live.newdiscovery.circle.di;

import com.ss.android.ugc.live.newdiscovery.circle.repository.CircleListRepository;
import com.ss.android.ugc.live.newdiscovery.circle.repository.DanceCircleApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleRepositoryFactory implements Factory<CircleListRepository> {
  private final DanceCircleModule.DanceCircleProviders module;

  private final Provider<DanceCircleApi> api;

  public CircleRepositoryFactory(DanceCircleModule.DanceCircleProviders module,
      Provider<DanceCircleApi> api) {
    this.module = module;
    this.api = api;
  }

  @Override
  public CircleListRepository get() {
    // Nothing is cached here, so each call yields whatever the module returns for a freshly
    // requested api.
    return provideICircleRepository(module, api.get());
  }

  public static CircleRepositoryFactory create(DanceCircleModule.DanceCircleProviders module,
      Provider<DanceCircleApi> api) {
    return new CircleRepositoryFactory(module, api);
  }

  public static CircleListRepository provideICircleRepository(
      DanceCircleModule.DanceCircleProviders module, DanceCircleApi api) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideICircleRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
