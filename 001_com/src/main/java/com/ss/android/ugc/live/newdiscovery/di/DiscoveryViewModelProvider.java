/*
 * Builds the discovery ViewModel by passing a DiscoveryDataProvider to
 * DiscoveryModule.provideDiscoveryViewModel. The result is typed only as the base ViewModel, so
 * callers must cast it to the concrete type they expect.
 */
package com.ss.android.ugc.live.newdiscovery.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.newdiscovery.feed.DiscoveryDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiscoveryViewModelProvider implements Factory<ViewModel> {
  private final DiscoveryModule module;

  private final Provider<DiscoveryDataProvider> repositoryProvider;

  public DiscoveryViewModelProvider(DiscoveryModule module,
      Provider<DiscoveryDataProvider> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel get() {
    // Each get() pulls a repository from its provider before calling the module, so the whole
    // chain of repository, api and service factory is resolved here.
    return provideDiscoveryViewModel(module, repositoryProvider.get());
  }

  public static DiscoveryViewModelProvider create(DiscoveryModule module,
      Provider<DiscoveryDataProvider> repositoryProvider) {
    return new DiscoveryViewModelProvider(module, repositoryProvider);
  }

  public static ViewModel provideDiscoveryViewModel(DiscoveryModule instance,
      DiscoveryDataProvider repository) {
    // A null ViewModel from the module is turned into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideDiscoveryViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
