/*
 * Produces the circle discovery ViewModel by handing a CircleDiscoverySource and an
 * AccountVerifier to DiscoveryModule.provideCircleDiscoveryViewModel. Both inputs come from
 * Providers read on every get(), so the ViewModel's reuse is set by whoever supplies and calls
 * this factory.
 */
package com.ss.android.ugc.live.community.discovery.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.live.community.discovery.repository.CircleDiscoverySource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleDiscoveryViewModelFactory implements Factory<ViewModel> {
  private final DiscoveryModule module;

  private final Provider<CircleDiscoverySource> repositoryProvider;

  /**
   * Holds an AccountVerifier Provider in spite of its name; its value becomes the accountVerifier
   * argument.
   */
  private final Provider<AccountVerifier> viewModelFactoryProvider;

  public CircleDiscoveryViewModelFactory(DiscoveryModule module,
      Provider<CircleDiscoverySource> repositoryProvider,
      Provider<AccountVerifier> viewModelFactoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public ViewModel get() {
    // The repository is resolved before the verifier, following argument order, and both are
    // looked up anew on each call.
    return provideCircleDiscoveryViewModel(module, repositoryProvider.get(), viewModelFactoryProvider.get());
  }

  public static CircleDiscoveryViewModelFactory create(DiscoveryModule module,
      Provider<CircleDiscoverySource> repositoryProvider,
      Provider<AccountVerifier> viewModelFactoryProvider) {
    return new CircleDiscoveryViewModelFactory(module, repositoryProvider, viewModelFactoryProvider);
  }

  public static ViewModel provideCircleDiscoveryViewModel(DiscoveryModule instance,
      CircleDiscoverySource repository, AccountVerifier accountVerifier) {
    // A null from the module raises a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideCircleDiscoveryViewModel(repository, accountVerifier), "Cannot return null from a non-@Nullable @Provides method");
  }
}
