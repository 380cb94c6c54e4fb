/*
 * Creates the IM share view model from an at-friend data source, a recent at-user data source and
 * the user center. All three providers are resolved on every get call and passed to
 * ViewModelModule.provideImShareViewModel, which wraps them in a new ImShareViewModel.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.at.paging.AtFriendDataSource;
import com.ss.android.ugc.live.at.paging.RecentAtUserDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImShareViewModelFactory implements Factory<ViewModel> {
  private final PoiVideoDetailModule.ViewModelModule module;

  /**
   * Yields the AtFriendDataSource, passed as the module's repository argument.
   */
  private final Provider<AtFriendDataSource> repositoryProvider;

  /**
   * Yields the RecentAtUserDataSource, passed as the atUsers argument.
   */
  private final Provider<RecentAtUserDataSource> dataProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public ImShareViewModelFactory(PoiVideoDetailModule.ViewModelModule module,
      Provider<AtFriendDataSource> repositoryProvider,
      Provider<RecentAtUserDataSource> dataProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.dataProvider = dataProvider;
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public ViewModel get() {
    // The order is repository, recent at-users, user center, matching the static method's
    // parameters. Each provider is resolved here, not in the constructor.
    return provideImShareViewModel(module, repositoryProvider.get(), dataProvider.get(), userCenterProvider.get());
  }

  public static ImShareViewModelFactory create(PoiVideoDetailModule.ViewModelModule module, Provider<AtFriendDataSource> repositoryProvider, Provider<RecentAtUserDataSource> dataProvider, Provider<IUserCenter> userCenterProvider) {
    return new ImShareViewModelFactory(module, repositoryProvider, dataProvider, userCenterProvider);
  }

  public static ViewModel provideImShareViewModel(PoiVideoDetailModule.ViewModelModule instance, AtFriendDataSource repository, RecentAtUserDataSource atUsers, IUserCenter userCenter) {
    // A null from the module raises NullPointerException with this message and never reaches the
    // caller.
    return Preconditions.checkNotNull(instance.provideImShareViewModel(repository, atUsers, userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
