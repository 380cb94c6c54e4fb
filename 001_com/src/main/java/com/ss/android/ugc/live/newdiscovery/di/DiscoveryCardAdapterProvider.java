/*
 * Builds the NewDiscoveryAdapter by passing DiscoveryModule an integer-keyed map of
 * ViewHolderFactory providers. The module decides how the adapter uses the map.
 */
package com.ss.android.ugc.live.newdiscovery.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.newdiscovery.NewDiscoveryAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DiscoveryCardAdapterProvider implements Factory<NewDiscoveryAdapter> {
  private final DiscoveryModule module;

  /**
   * The map's values stay Providers, so this class never obtains a holder factory itself; whoever
   * receives the map calls get() when a factory is needed.
   */
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> holderProviders;

  public DiscoveryCardAdapterProvider(DiscoveryModule module, Provider<Map<Integer, Provider<ViewHolderFactory>>> holderProviders) {
    this.module = module;
    this.holderProviders = holderProviders;
  }

  @Override
  public NewDiscoveryAdapter get() {
    // The map is fetched from its provider on each get(), then handed straight to the module
    // method.
    return provideDiscoveryCardAdapter(module, holderProviders.get());
  }

  public static DiscoveryCardAdapterProvider create(DiscoveryModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> holderProviders) {
    return new DiscoveryCardAdapterProvider(module, holderProviders);
  }

  public static NewDiscoveryAdapter provideDiscoveryCardAdapter(DiscoveryModule instance,
      Map<Integer, Provider<ViewHolderFactory>> holderProviders) {
    // A null adapter from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideDiscoveryCardAdapter(holderProviders), "Cannot return null from a non-@Nullable @Provides method");
  }
}
