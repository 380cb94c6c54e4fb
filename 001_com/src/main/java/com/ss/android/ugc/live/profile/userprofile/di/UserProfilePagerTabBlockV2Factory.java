/*
 * Supplies Dagger with the raw MembersInjector that the module's provideUserProfilePagerTabBlockV2
 * returns. The class and method are named PagerTabBlockV2, but the typed injector passed in is for
 * UserProfilePagesBlock. Each get reads the provider and runs the static provide method, which
 * throws if the module returns null.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.live.profile.userprofile.di.UserProfileModule.ProfileBlockModule;
import com.ss.android.ugc.live.profile.userprofilev2.block.UserProfilePagesBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfilePagerTabBlockV2Factory
  implements Factory<MembersInjector>
{
  private final ProfileBlockModule module;
  /**
   * Provider of the typed UserProfilePagesBlock injector that the module receives; it is read
   * again on each get.
   */
  private final Provider<MembersInjector<UserProfilePagesBlock>> injectorProvider;
  
  public UserProfilePagerTabBlockV2Factory(ProfileBlockModule paramProfileBlockModule, Provider<MembersInjector<UserProfilePagesBlock>> paramProvider)
  {
    this.module = paramProfileBlockModule;
    this.injectorProvider = paramProvider;
  }
  
  public static UserProfilePagerTabBlockV2Factory create(ProfileBlockModule paramProfileBlockModule, Provider<MembersInjector<UserProfilePagesBlock>> paramProvider)
  {
    return new UserProfilePagerTabBlockV2Factory(paramProfileBlockModule, paramProvider);
  }
  
  public static MembersInjector provideUserProfilePagerTabBlockV2(ProfileBlockModule paramProfileBlockModule, MembersInjector<UserProfilePagesBlock> paramMembersInjector)
  {
    // checkNotNull throws a NullPointerException with this message on a null module result, so get
    // cannot return null.
    return Preconditions.checkNotNull(paramProfileBlockModule.provideUserProfilePagerTabBlockV2(paramMembersInjector), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public MembersInjector get()
  {
    return provideUserProfilePagerTabBlockV2(this.module, this.injectorProvider.get());
  }
}
