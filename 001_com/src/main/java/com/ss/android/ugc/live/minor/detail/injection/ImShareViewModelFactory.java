/*
 * Produces the ViewModel from MinorDetailBlockModule.provideImShareViewModel, feeding it an
 * AtFriendDataSource, a RecentAtUserDataSource and an IUserCenter taken from providers. On each
 * get() the three providers are resolved and forwarded, with the held module, to the static
 * provide method, which refuses a null result.
 */
package com.ss.android.ugc.live.minor.detail.injection;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.at.paging.AtFriendDataSource;
import com.ss.android.ugc.live.at.paging.RecentAtUserDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImShareViewModelFactory implements Factory<ViewModel> {
  private final MinorDetailModule.MinorDetailBlockModule module;

  /**
   * Provider names do not match their types: this one yields AtFriendDataSource and the next
   * yields RecentAtUserDataSource. Values travel by position, so keep the order aligned with the
   * module method.
   */
  private final javax.inject.Provider<AtFriendDataSource> imShareRepositoryProvider;

  private final javax.inject.Provider<RecentAtUserDataSource> imShareModelProvider;

  private final javax.inject.Provider<IUserCenter> userCenterProvider;

  public ImShareViewModelFactory(MinorDetailModule.MinorDetailBlockModule module,
      javax.inject.Provider<AtFriendDataSource> imShareRepositoryProvider,
      javax.inject.Provider<RecentAtUserDataSource> imShareModelProvider,
      javax.inject.Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.imShareRepositoryProvider = imShareRepositoryProvider;
    this.imShareModelProvider = imShareModelProvider;
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public ViewModel get() {
    // Providers resolve in the order written: friend source, then recent-user source, then user
    // center.
    return provideImShareViewModel(module, imShareRepositoryProvider.get(), imShareModelProvider.get(), userCenterProvider.get());
  }

  public static ImShareViewModelFactory create(MinorDetailModule.MinorDetailBlockModule module,
      javax.inject.Provider<AtFriendDataSource> imShareRepositoryProvider,
      javax.inject.Provider<RecentAtUserDataSource> imShareModelProvider,
      javax.inject.Provider<IUserCenter> userCenterProvider) {
    return new ImShareViewModelFactory(module, imShareRepositoryProvider, imShareModelProvider, userCenterProvider);
  }

  public static ViewModel provideImShareViewModel(
      MinorDetailModule.MinorDetailBlockModule instance, AtFriendDataSource imShareRepository,
      RecentAtUserDataSource imShareModel, IUserCenter userCenter) {
    // Throws NullPointerException with this message instead of passing on a null from the module.
    return Preconditions.checkNotNull(instance.provideImShareViewModel(imShareRepository, imShareModel, userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
