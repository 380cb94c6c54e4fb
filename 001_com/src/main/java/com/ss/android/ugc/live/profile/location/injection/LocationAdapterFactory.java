/*
 * Builds the LocationAdapter by passing LocationProvidersModule.provideLocationAdapter a map from
 * Integer keys to ViewHolderFactory providers, which get() fetches from the injected map provider.
 * The static create wraps the module and the map provider. The static provideLocationAdapter runs
 * the provision directly and throws through Preconditions.checkNotNull if the module returns null.
 */
package com.ss.android.ugc.live.profile.location.injection;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.profile.location.adapter.LocationAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class LocationAdapterFactory implements Factory<LocationAdapter> {
  private final LocationProvidersModule module;

  /**
   * The map's values are Providers, not built ViewHolderFactory instances, so building each one is
   * left to whoever calls get() on it.
   */
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> itemHolderMapProvider;

  public LocationAdapterFactory(LocationProvidersModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> itemHolderMapProvider) {
    this.module = module;
    this.itemHolderMapProvider = itemHolderMapProvider;
  }

  @Override
  public LocationAdapter get() {
    // A fresh map is requested from the provider on every call, so the adapter reflects whatever
    // bindings the map provider supplies at that moment.
    return provideLocationAdapter(module, itemHolderMapProvider.get());
  }

  public static LocationAdapterFactory create(LocationProvidersModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> itemHolderMapProvider) {
    return new LocationAdapterFactory(module, itemHolderMapProvider);
  }

  public static LocationAdapter provideLocationAdapter(LocationProvidersModule module,
      Map<Integer, Provider<ViewHolderFactory>> itemHolderMap) {
    return Preconditions.checkNotNull(module.provideLocationAdapter(itemHolderMap), "Cannot return null from a non-@Nullable @Provides method");
  }
}
