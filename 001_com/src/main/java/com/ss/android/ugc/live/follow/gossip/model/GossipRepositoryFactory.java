/*
 * Supplies a GossipRepository by taking a GossipApi from its provider and passing it to
 * GossipModule.provideGossipRepository, which wraps it in a GossipRepositoryImpl. A null result
 * from the module is rejected with a NullPointerException carrying the message below.
 */
package com.ss.android.ugc.live.follow.gossip.model;

import com.ss.android.ugc.live.follow.gossip.model.api.GossipApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GossipRepositoryFactory implements Factory<GossipRepository> {
  private final GossipModule module;

  private final Provider<GossipApi> apiProvider;

  public GossipRepositoryFactory(GossipModule module, Provider<GossipApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public GossipRepository get() {
    // The api provider is consulted on every get(), so whether the same api comes back depends on
    // that provider.
    return provideGossipRepository(module, apiProvider.get());
  }

  public static GossipRepositoryFactory create(GossipModule module, Provider<GossipApi> apiProvider) {
    return new GossipRepositoryFactory(module, apiProvider);
  }

  public static GossipRepository provideGossipRepository(GossipModule instance, GossipApi gossipApi) {
    return Preconditions.checkNotNull(instance.provideGossipRepository(gossipApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
