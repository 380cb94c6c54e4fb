/*
 * Builds a ViewModel for Dagger from the module's provideImShareViewModel, fed with an
 * AtFriendDataSource, a RecentAtUserDataSource and an IUserCenter. create or the constructor
 * stores the module and the three providers. Each get call reads all three providers in argument
 * order and forwards them to the static provide method, which throws instead of returning null.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.at.paging.AtFriendDataSource;
import com.ss.android.ugc.live.at.paging.RecentAtUserDataSource;
import com.ss.android.ugc.live.profile.userprofile.di.UserProfileModule.ProfileBlockModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImShareViewModelFactory
  implements Factory<ViewModel>
{
  private final ProfileBlockModule module;
  /**
   * Despite its name, this provider yields the AtFriendDataSource, which is passed first to the
   * module method.
   */
  private final Provider<AtFriendDataSource> imShareRepository;
  /**
   * Despite its name, this provider yields the RecentAtUserDataSource, which is passed second,
   * between the friend source and the user center.
   */
  private final Provider<RecentAtUserDataSource> imShareEventHandler;
  private final Provider<IUserCenter> userCenter;
  
  public ImShareViewModelFactory(ProfileBlockModule paramProfileBlockModule, Provider<AtFriendDataSource> paramProvider1, Provider<RecentAtUserDataSource> paramProvider2, Provider<IUserCenter> paramProvider3)
  {
    this.module = paramProfileBlockModule;
    this.imShareRepository = paramProvider1;
    this.imShareEventHandler = paramProvider2;
    this.userCenter = paramProvider3;
  }
  
  public static ImShareViewModelFactory create(ProfileBlockModule paramProfileBlockModule, Provider<AtFriendDataSource> paramProvider1, Provider<RecentAtUserDataSource> paramProvider2, Provider<IUserCenter> paramProvider3)
  {
    return new ImShareViewModelFactory(paramProfileBlockModule, paramProvider1, paramProvider2, paramProvider3);
  }
  
  public static ViewModel provideImShareViewModel(ProfileBlockModule paramProfileBlockModule, AtFriendDataSource paramAtFriendDataSource, RecentAtUserDataSource paramRecentAtUserDataSource, IUserCenter paramIUserCenter)
  {
    // A null from the module becomes a NullPointerException with this message rather than a null
    // ViewModel.
    return Preconditions.checkNotNull(paramProfileBlockModule.provideImShareViewModel(paramAtFriendDataSource, paramRecentAtUserDataSource, paramIUserCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public ViewModel get()
  {
    // The providers are read on every call and no result is kept, so each get runs the module
    // method again.
    return provideImShareViewModel(this.module, this.imShareRepository.get(), this.imShareEventHandler.get(), this.userCenter.get());
  }
}
