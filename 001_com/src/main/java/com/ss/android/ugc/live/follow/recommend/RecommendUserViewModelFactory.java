/*
 * Dagger Factory that builds the recommend-user ViewModel through the RecommendUserProvider module
 * instance. Each get() draws a RecommendUserListSource and an IUserCenter from their providers.
 * The list source is the type RecommendUserRepositoryFactory yields, so across this package's
 * factories the types line up as ServiceFactory to FollowRecommendApi to RecommendUserListSource
 * to this ViewModel.
 */
package com.ss.android.ugc.live.follow.recommend;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.follow.recommend.model.RecommendUserListSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecommendUserViewModelFactory implements Factory<ViewModel> {
  private final RecommendUserModule.RecommendUserProvider module;

  private final Provider<RecommendUserListSource> repositoryProvider;

  private final Provider<IUserCenter> userCenterProvider;

  @Override
  public ViewModel get() {
    return provideRecommendUserViewModel(module, repositoryProvider.get(), userCenterProvider.get());
  }

  public RecommendUserViewModelFactory(RecommendUserModule.RecommendUserProvider module,
      Provider<RecommendUserListSource> repositoryProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.userCenterProvider = userCenterProvider;
  }

  public static RecommendUserViewModelFactory create(
      RecommendUserModule.RecommendUserProvider module,
      Provider<RecommendUserListSource> repositoryProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new RecommendUserViewModelFactory(module, repositoryProvider, userCenterProvider);
  }

  /**
   * The module result is null-checked; a null ViewModel throws NullPointerException with the
   * message rather than being handed to callers.
   */
  public static ViewModel provideRecommendUserViewModel(
      RecommendUserModule.RecommendUserProvider module, RecommendUserListSource repository,
      IUserCenter userCenter) {
    return Preconditions.checkNotNull(module.provideRecommendUserViewModel(repository, userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
