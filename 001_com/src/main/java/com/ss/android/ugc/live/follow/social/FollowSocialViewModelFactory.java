/*
 * Dagger factory that builds the social view model from the data source provider through
 * FollowSocialModule. Each get makes a new call.
 */
package com.ss.android.ugc.live.follow.social;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.follow.social.data.FollowSocialDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowSocialViewModelFactory implements Factory<ViewModel> {
  private final Provider<FollowSocialDataSource> repositoryProvider;

  public FollowSocialViewModelFactory(Provider<FollowSocialDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel get() {
    return provideFollowSocialViewModel(repositoryProvider.get());
  }

  public static FollowSocialViewModelFactory create(
      Provider<FollowSocialDataSource> repositoryProvider) {
    return new FollowSocialViewModelFactory(repositoryProvider);
  }

  /**
   * A null view model fails here with NullPointerException instead of reaching the ViewModel map.
   */
  public static ViewModel provideFollowSocialViewModel(FollowSocialDataSource repository) {
    return Preconditions.checkNotNull(FollowSocialModule.provideFollowSocialViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
