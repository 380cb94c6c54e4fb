/*
 * Supplies the logout variant of the follow-recommend ViewModel as a Dagger Factory. Each get()
 * pulls a FeedDataManager and a FollowRecommendRepository2 from its two providers and hands them
 * to FollowRecommendModule.provideFollowRecommendViewModel's logout counterpart. The static
 * provide method wraps that module call in a null check, so a null result fails at lookup instead
 * of reaching the caller.
 */
package com.ss.android.ugc.live.follow.recommend;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.follow.recommend.model.FollowRecommendRepository2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowLogoutRecommendViewModelFactory implements Factory<ViewModel> {
  /**
   * Resolved again on every get(), so whether the FeedDataManager is shared depends on the
   * provider passed in, not on this class.
   */
  private final Provider<FeedDataManager> adProvider;

  private final Provider<FollowRecommendRepository2> repositoryProvider;

  @Override
  public ViewModel get() {
    return provideFollowLogoutRecommendViewModel(adProvider.get(), repositoryProvider.get());
  }

  public FollowLogoutRecommendViewModelFactory(Provider<FeedDataManager> adProvider,
      Provider<FollowRecommendRepository2> repositoryProvider) {
    this.adProvider = adProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static FollowLogoutRecommendViewModelFactory create(
      Provider<FeedDataManager> adProvider, Provider<FollowRecommendRepository2> repositoryProvider) {
    return new FollowLogoutRecommendViewModelFactory(adProvider, repositoryProvider);
  }

  public static ViewModel provideFollowLogoutRecommendViewModel(FeedDataManager adManager,
      FollowRecommendRepository2 repository) {
    return Preconditions.checkNotNull(FollowRecommendModule.provideFollowLogoutRecommendViewModel(adManager, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
