/*
 * Supplies a LocationRepository by passing a Gson instance to
 * RegionModule.RepositoryModule.provideRegionRepository. get() pulls the Gson from its provider.
 * The static create builds the factory, and the static provideRegionRepository runs the provision
 * directly, throwing through Preconditions.checkNotNull on a null result.
 */
package com.ss.android.ugc.live.profile.location.injection;

import com.google.gson.Gson;
import com.ss.android.ugc.live.profile.location.repository.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegionRepositoryFactory implements Factory<LocationRepository> {
  /**
   * The module is RegionModule.RepositoryModule, not LocationProvidersModule, so the repository
   * binding comes from a separate module from the location item holders.
   */
  private final RegionModule.RepositoryModule module;

  private final Provider<Gson> gsonProvider;

  public RegionRepositoryFactory(
      RegionModule.RepositoryModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LocationRepository get() {
    // Both the Gson provider and the module are called on every get(), and the repository is not
    // cached here.
    return provideRegionRepository(module, gsonProvider.get());
  }

  public static RegionRepositoryFactory create(
      RegionModule.RepositoryModule module,
      Provider<Gson> gsonProvider) {
    return new RegionRepositoryFactory(module, gsonProvider);
  }

  public static LocationRepository provideRegionRepository(
      RegionModule.RepositoryModule module,
      Gson gson) {
    return Preconditions.checkNotNull(module.provideRegionRepository(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
