/*
 * Supplies the find-subpage ViewModel by handing a FindSubpageRepository to
 * SubpageModule.FindModule.provideFindSubpageViewModel. The module and repository provider are
 * stored at construction. Each get fetches a repository, builds the view model through the static
 * provide method, and returns it typed only as ViewModel.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.newdiscovery.subpage.repository.FindSubpageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FindViewModelModuleFactory implements Factory<ViewModel> {
  private final SubpageModule.FindModule module;

  private final Provider<FindSubpageRepository> repositoryProvider;

  public FindViewModelModuleFactory(SubpageModule.FindModule module,
      Provider<FindSubpageRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel get() {
    // Asking the repository provider here may build a new repository through its factory each
    // time, unless that binding is scoped.
    return provideFindSubpageViewModel(module, repositoryProvider.get());
  }

  public static FindViewModelModuleFactory create(SubpageModule.FindModule module,
      Provider<FindSubpageRepository> repositoryProvider) {
    return new FindViewModelModuleFactory(module, repositoryProvider);
  }

  public static ViewModel provideFindSubpageViewModel(SubpageModule.FindModule module,
      FindSubpageRepository repository) {
    // checkNotNull rejects a null view model with this message.
    return Preconditions.checkNotNull(module.provideFindSubpageViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
