/*
 * Dagger factory that builds the pre-profile view model: get() takes a repository and a monitor
 * from their providers and hands them to PreProfileModule, failing with the shown message if the
 * module returns null.
 */
package com.ss.android.ugc.live.detail.preprofile;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreProfileViewModelFactory implements Factory<ViewModel> {
  private final Provider<PreProfileRepository> repositoryProvider;

  private final Provider<PreProfileMonitor> prefetcherProvider;

  public PreProfileViewModelFactory(Provider<PreProfileRepository> repositoryProvider, Provider<PreProfileMonitor> prefetcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.prefetcherProvider = prefetcherProvider;
  }

  @Override
  public ViewModel get() {
    // Each call asks both providers again, and since the module binding is unscoped it builds a
    // fresh view model each time.
    return providePreProfileViewModel(repositoryProvider.get(), prefetcherProvider.get());
  }

  public static PreProfileViewModelFactory create(Provider<PreProfileRepository> repositoryProvider, Provider<PreProfileMonitor> prefetcherProvider) {
    return new PreProfileViewModelFactory(repositoryProvider, prefetcherProvider);
  }

  public static ViewModel providePreProfileViewModel(PreProfileRepository repository, PreProfileMonitor prefetcher) {
    return Preconditions.checkNotNull(PreProfileModule.providePreProfileViewModel(repository, prefetcher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
