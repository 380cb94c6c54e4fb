/*
 * Builds the find-feed subpage view model from a FindFeedRepository through
 * FindFeedModule.FindFeedDataModule.provideFindSubpageViewModel. The repository is resolved
 * through its provider, and the module receives it as a plain value.
 */
package com.ss.android.ugc.live.newdiscovery.feed.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.newdiscovery.feed.repository.FindFeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Returns the base ViewModel type, so nothing here exposes the concrete subpage class.
 */
public final class FindSubpageViewModelFactory implements Factory<ViewModel> {
  private final FindFeedModule.FindFeedDataModule module;

  private final Provider<FindFeedRepository> repositoryProvider;

  @Override
  public ViewModel get() {
    // Each call resolves the repository again, and the module builds a fresh view model from it.
    return provideFindSubpageViewModel(module, repositoryProvider.get());
  }

  public FindSubpageViewModelFactory(FindFeedModule.FindFeedDataModule module,
                                     Provider<FindFeedRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static FindSubpageViewModelFactory create(FindFeedModule.FindFeedDataModule module,
                                                   Provider<FindFeedRepository> repositoryProvider) {
    return new FindSubpageViewModelFactory(module, repositoryProvider);
  }

  public static ViewModel provideFindSubpageViewModel(FindFeedModule.FindFeedDataModule instance,
                                                      FindFeedRepository repositoryProvider) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideFindSubpageViewModel(repositoryProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
