/*
 * Supplies the GossipViewModel, typed as a plain ViewModel, by fetching a GossipRepository from
 * its provider and passing it to GossipModule.provideGossipViewModel. create() wires a module to a
 * repository provider. get() then builds through the static provideGossipViewModel, which throws a
 * NullPointerException if the module returns null.
 */
package com.ss.android.ugc.live.follow.gossip.model;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GossipViewModelFactory implements Factory<ViewModel> {
  private final GossipModule module;

  private final Provider<GossipRepository> repositoryProvider;

  public GossipViewModelFactory(GossipModule module, Provider<GossipRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel get() {
    // The repository provider is asked on every get(), so whether view models share one repository
    // depends on that provider.
    return provideGossipViewModel(module, repositoryProvider.get());
  }

  public static GossipViewModelFactory create(GossipModule module,
                                              Provider<GossipRepository> repositoryProvider) {
    return new GossipViewModelFactory(module, repositoryProvider);
  }

  public static ViewModel provideGossipViewModel(GossipModule instance,
                                                 GossipRepository gossipRepository) {
    return Preconditions.checkNotNull(instance.provideGossipViewModel(gossipRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
