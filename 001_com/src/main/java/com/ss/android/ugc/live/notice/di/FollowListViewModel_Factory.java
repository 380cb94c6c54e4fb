/*
 * Supplies the FollowListViewModel entry for the ViewModel map, typed as plain ViewModel because
 * the multibinding map holds that supertype. Each get resolves the repository and the user center
 * and passes them to FollowListModule.provideFollowListViewModel. The result is checked for null,
 * and a null throws a NullPointerException with the given message.
 */
package com.ss.android.ugc.live.notice.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.notice.repository.IFollowListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowListViewModel_Factory implements Factory<ViewModel> {
  private final FollowListModule module;

  private final Provider<IFollowListRepository> repositoryProvider;

  private final Provider<IUserCenter> userCenterProvider;

  @Override
  public ViewModel get() {
    // Nothing is cached here, so each call builds a new view model unless the binding is wrapped
    // by the fragment scope declared in the module.
    return provideFollowListViewModel(module, repositoryProvider.get(), userCenterProvider.get());
  }

  public static FollowListViewModel_Factory create(FollowListModule module,
      Provider<IFollowListRepository> repositoryProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new FollowListViewModel_Factory(module, repositoryProvider, userCenterProvider);
  }

  public FollowListViewModel_Factory(FollowListModule module,
      Provider<IFollowListRepository> repositoryProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.userCenterProvider = userCenterProvider;
  }

  public static ViewModel provideFollowListViewModel(FollowListModule module, IFollowListRepository followListRepository, IUserCenter userCenter) {
    return Preconditions.checkNotNull(module.provideFollowListViewModel(followListRepository, userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
