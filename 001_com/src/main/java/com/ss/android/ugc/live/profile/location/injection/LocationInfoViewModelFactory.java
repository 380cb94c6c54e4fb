/*
 * Supplies the ViewModel for location info by passing a LocationRepository to
 * LocationProvidersModule.provideLocationInfoViewModel. get() pulls the repository from its
 * provider. The static create builds the factory, and the static provideLocationInfoViewModel runs
 * the provision directly, throwing through Preconditions.checkNotNull on a null result.
 */
package com.ss.android.ugc.live.profile.location.injection;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.profile.location.repository.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationInfoViewModelFactory implements Factory<ViewModel> {
  private final LocationProvidersModule module;

  /**
   * The field is named for regions but typed as LocationRepository, and it is the only input the
   * module's view-model provision receives.
   */
  private final Provider<LocationRepository> regionRepositoryProvider;

  public LocationInfoViewModelFactory(LocationProvidersModule module,
      Provider<LocationRepository> regionRepositoryProvider) {
    this.module = module;
    this.regionRepositoryProvider = regionRepositoryProvider;
  }

  @Override
  public ViewModel get() {
    // The repository provider and the module are both called on every get(), and no ViewModel is
    // cached by this factory.
    return provideLocationInfoViewModel(module, regionRepositoryProvider.get());
  }

  public static LocationInfoViewModelFactory create(LocationProvidersModule module,
      Provider<LocationRepository> regionRepositoryProvider) {
    return new LocationInfoViewModelFactory(module, regionRepositoryProvider);
  }

  public static ViewModel provideLocationInfoViewModel(LocationProvidersModule module,
      LocationRepository regionRepository) {
    return Preconditions.checkNotNull(module.provideLocationInfoViewModel(regionRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
