/*
 * Supplies a GossipApi to dependency injection by taking a ServiceFactory from its provider and
 * handing it to GossipModule.provideGossipApi. The static provideGossipApi does the real work, so
 * callers can use it directly without building a factory instance. Each get() asks the provider
 * again, so any sharing depends on how that provider is scoped.
 */
package com.ss.android.ugc.live.follow.gossip.model;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.follow.gossip.model.api.GossipApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GossipApiFactory implements Factory<GossipApi> {
  private final GossipModule module;

  private final Provider<ServiceFactory> apiProvider;

  public GossipApiFactory(GossipModule module, Provider<ServiceFactory> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public GossipApi get() {
    return provideGossipApi(module, apiProvider.get());
  }

  public static GossipApiFactory create(GossipModule module, Provider<ServiceFactory> apiProvider) {
    return new GossipApiFactory(module, apiProvider);
  }

  public static GossipApi provideGossipApi(GossipModule instance, ServiceFactory factory) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideGossipApi(factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
