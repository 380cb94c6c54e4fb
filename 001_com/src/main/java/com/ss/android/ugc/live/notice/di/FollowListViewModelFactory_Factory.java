/*
 * Supplies FollowListViewModelFactory for the follow-list fragment graph. On get it resolves the
 * repository and the user center, then calls FollowListModule.followListViewModelFactory with
 * them. The static create method and the constructor only store the module and the providers, so
 * nothing is resolved until get is called. A null from the module causes a NullPointerException
 * through Preconditions.checkNotNull.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.notice.repository.IFollowListRepository;
import com.ss.android.ugc.live.notice.viewmodel.FollowListViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowListViewModelFactory_Factory
    implements Factory<FollowListViewModelFactory> {
  private final FollowListModule module;

  private final Provider<IFollowListRepository> repositoryProvider;

  private final Provider<IUserCenter> userCenterProvider;

  @Override
  public FollowListViewModelFactory get() {
    return followListViewModelFactory(module, repositoryProvider.get(), userCenterProvider.get());
  }

  public static FollowListViewModelFactory_Factory create(FollowListModule module,
      Provider<IFollowListRepository> repositoryProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new FollowListViewModelFactory_Factory(module, repositoryProvider, userCenterProvider);
  }

  public FollowListViewModelFactory_Factory(FollowListModule module,
      Provider<IFollowListRepository> repositoryProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.userCenterProvider = userCenterProvider;
  }

  /**
   * Static, so a caller that already holds resolved dependencies can skip the provider lookup and
   * still get the null check.
   */
  public static FollowListViewModelFactory followListViewModelFactory(FollowListModule module, IFollowListRepository repository, IUserCenter userCenter) {
    return Preconditions.checkNotNull(module.followListViewModelFactory(repository, userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
