/*
 * Supplies the recommendation ViewModel by taking an ISearchRecommendRepository and an IUserCenter
 * from their providers and passing both to SearchModule.provideSearchRecommendViewModel. The
 * result is typed as the base ViewModel, so it is told apart from the plain search view model only
 * by the ViewModelKey under which the module puts it. The static method lets both arguments be
 * passed in directly without a factory instance.
 */
package com.ss.android.ugc.live.search.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.search.repository.ISearchRecommendRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchRecommendViewModelFactory implements Factory<ViewModel> {
  private final SearchModule module;
  private final Provider<ISearchRecommendRepository> repositoryProvider;
  private final Provider<IUserCenter> userCenterProvider;

  public SearchRecommendViewModelFactory(
      SearchModule module,
      Provider<ISearchRecommendRepository> repositoryProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public ViewModel get() {
    // The repository is read first and the user center second, and each get() reads both providers
    // again.
    return provideSearchRecommendViewModel(module, repositoryProvider.get(), userCenterProvider.get());
  }

  public static SearchRecommendViewModelFactory create(
      SearchModule module,
      Provider<ISearchRecommendRepository> repositoryProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new SearchRecommendViewModelFactory(module, repositoryProvider, userCenterProvider);
  }

  public static ViewModel provideSearchRecommendViewModel(SearchModule instance,
      ISearchRecommendRepository repository, IUserCenter userCenter) {
    return Preconditions.checkNotNull(
        instance.provideSearchRecommendViewModel(repository, userCenter), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
