/*
 * Dagger Factory for the FollowRecommendViewModel map entry. Each get() takes a FeedDataManager
 * and a FollowRecommendRepository2 from its providers and returns
 * FollowRecommendModule.provideFollowRecommendViewModel's result after a null check. It mirrors
 * the logout variant's factory, differing only in which module method builds the ViewModel.
 */
package com.ss.android.ugc.live.follow.recommend;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.follow.recommend.model.FollowRecommendRepository2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowRecommendViewModelFactory implements Factory<ViewModel> {
  private final Provider<FeedDataManager> adProvider;

  private final Provider<FollowRecommendRepository2> repositoryProvider;

  @Override
  public ViewModel get() {
    return provideFollowRecommendViewModel(adProvider.get(), repositoryProvider.get());
  }

  public FollowRecommendViewModelFactory(Provider<FeedDataManager> adProvider,
      Provider<FollowRecommendRepository2> repositoryProvider) {
    this.adProvider = adProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static FollowRecommendViewModelFactory create(Provider<FeedDataManager> adProvider,
      Provider<FollowRecommendRepository2> repositoryProvider) {
    return new FollowRecommendViewModelFactory(adProvider, repositoryProvider);
  }

  /**
   * A null from the module throws NullPointerException carrying the message, so a broken binding
   * fails when it is looked up.
   */
  public static ViewModel provideFollowRecommendViewModel(FeedDataManager adManager,
      FollowRecommendRepository2 repository) {
    return Preconditions.checkNotNull(FollowRecommendModule.provideFollowRecommendViewModel(adManager, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
