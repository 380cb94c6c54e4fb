/*
 * Builds a CircleDiscoveryAdapter through DiscoveryModule from a map of Integer keys to
 * ViewHolderFactory providers. get() reads the current map from mapProvider and passes it to the
 * static provideCircleDiscoveryAdapter, which code that already holds a module and a map can also
 * call directly.
 */
package com.ss.android.ugc.live.community.discovery.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class CircleDiscoveryAdapterFactory implements Factory<CircleDiscoveryAdapter> {
  private final DiscoveryModule module;

  /**
   * The map values stay as Providers, so the adapter receives unresolved factories; what each
   * Integer key selects is decided outside this class.
   */
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider;

  public CircleDiscoveryAdapterFactory(DiscoveryModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
    this.module = module;
    this.mapProvider = mapProvider;
  }

  @Override
  public CircleDiscoveryAdapter get() {
    // The map is fetched anew on each call, so each adapter gets whatever map the provider returns
    // at that moment.
    return provideCircleDiscoveryAdapter(module, mapProvider.get());
  }

  public static CircleDiscoveryAdapterFactory create(DiscoveryModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
    return new CircleDiscoveryAdapterFactory(module, mapProvider);
  }

  public static CircleDiscoveryAdapter provideCircleDiscoveryAdapter(DiscoveryModule instance,
      Map<Integer, Provider<ViewHolderFactory>> map) {
    // A null adapter from the module raises a NullPointerException here rather than being
    // returned.
    return Preconditions.checkNotNull(instance.provideCircleDiscoveryAdapter(map), "Cannot return null from a non-@Nullable @Provides method");
  }
}
