/*
 * Builds a ViewModel for Dagger by handing an IUserCenter, a UserProfileRepository and a
 * PreProfileMonitor to the module's provideUserProfileViewModel. The constructor or create stores
 * the module and three providers. Each get reads the providers in that argument order and calls
 * the static provide method, which throws rather than return null. No ViewModel is cached here, so
 * each get runs the module method again.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.detail.preprofile.PreProfileMonitor;
import com.ss.android.ugc.live.profile.userprofile.di.UserProfileModule.ProfileBlockModule;
import com.ss.android.ugc.live.profile.userprofile.repository.UserProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileViewModelFactory
  implements Factory<ViewModel>
{
  private final ProfileBlockModule module;
  private final Provider<IUserCenter> userCenter;
  /**
   * Despite its name, this provider yields the UserProfileRepository, which is passed second to
   * the module method.
   */
  private final Provider<UserProfileRepository> dataSource;
  /**
   * Despite its name, this provider yields the PreProfileMonitor, which is passed as the last
   * argument.
   */
  private final Provider<PreProfileMonitor> preProfileRepository;
  
  public UserProfileViewModelFactory(ProfileBlockModule paramProfileBlockModule, Provider<IUserCenter> paramProvider1, Provider<UserProfileRepository> paramProvider2, Provider<PreProfileMonitor> paramProvider3)
  {
    this.module = paramProfileBlockModule;
    this.userCenter = paramProvider1;
    this.dataSource = paramProvider2;
    this.preProfileRepository = paramProvider3;
  }
  
  public static UserProfileViewModelFactory create(ProfileBlockModule paramProfileBlockModule, Provider<IUserCenter> paramProvider1, Provider<UserProfileRepository> paramProvider2, Provider<PreProfileMonitor> paramProvider3)
  {
    return new UserProfileViewModelFactory(paramProfileBlockModule, paramProvider1, paramProvider2, paramProvider3);
  }
  
  public static ViewModel provideUserProfileViewModel(ProfileBlockModule paramProfileBlockModule, IUserCenter paramIUserCenter, UserProfileRepository paramUserProfileRepository, PreProfileMonitor paramPreProfileMonitor)
  {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // get never returns a null ViewModel.
    return Preconditions.checkNotNull(paramProfileBlockModule.provideUserProfileViewModel(paramIUserCenter, paramUserProfileRepository, paramPreProfileMonitor), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public ViewModel get()
  {
    return provideUserProfileViewModel(this.module, this.userCenter.get(), this.dataSource
      .get(), this.preProfileRepository.get());
  }
}
