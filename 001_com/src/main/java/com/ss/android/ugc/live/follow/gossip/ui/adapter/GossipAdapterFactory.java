/*
 * Dagger factory for GossipAdapter. get() resolves the holder-factory map from its provider and
 * hands it to GossipModule.provideGossipAdapter. A null result is turned into an exception with
 * the shown message.
 */
package com.ss.android.ugc.live.follow.gossip.ui.adapter;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class GossipAdapterFactory implements Factory<GossipAdapter> {
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> provider;

  public GossipAdapterFactory(Provider<Map<Integer, Provider<ViewHolderFactory>>> provider) {
      this.provider = provider;
  }

  @Override
  public GossipAdapter get() {
      // The map provider is resolved only when an adapter is requested, not when this factory is
      // built.
      return provideGossipAdapter(provider.get());
  }

  public static GossipAdapterFactory create(Provider<Map<Integer, Provider<ViewHolderFactory>>> provider) {
    return new GossipAdapterFactory(provider);
  }

  public static GossipAdapter provideGossipAdapter(
      Map<Integer, Provider<ViewHolderFactory>> providerMap) {
    return Preconditions.checkNotNull(GossipModule.provideGossipAdapter(providerMap), "Cannot return null from a non-@Nullable @Provides method");
  }
}
