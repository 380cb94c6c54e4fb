/*
 * Supplies the plain search ViewModel by taking an ISearchRepository and an IUserCenter from their
 * providers and passing both to SearchModule.provideSearchViewModel, then rejecting a null result
 * with checkNotNull. get() delegates to the static provideSearchViewModel, so both ways of calling
 * it share the same null check.
 */
package com.ss.android.ugc.live.search.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.search.repository.ISearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchViewModelFactory implements Factory<ViewModel> {
  private final SearchModule module;
  private final Provider<ISearchRepository> repositoryProvider;
  private final Provider<IUserCenter> userCenterProvider;

  public SearchViewModelFactory(
      SearchModule module,
      Provider<ISearchRepository> repositoryProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public ViewModel get() {
    // Each get() reads the repository and user center providers again, so any sharing of those
    // objects depends on the providers, not on this class.
    return provideSearchViewModel(module, repositoryProvider.get(), userCenterProvider.get());
  }

  public static SearchViewModelFactory create(
      SearchModule module,
      Provider<ISearchRepository> repositoryProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new SearchViewModelFactory(module, repositoryProvider, userCenterProvider);
  }

  public static ViewModel provideSearchViewModel(SearchModule instance,
      ISearchRepository repository, IUserCenter userCenter) {
    return Preconditions.checkNotNull(
        instance.provideSearchViewModel(repository, userCenter), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
