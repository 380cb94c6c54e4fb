/*
 * Returns to Dagger the raw MembersInjector that the module's provideUserSocialRelationBlock
 * builds from a typed UserSocialRelationBlock injector. create records the module and provider.
 * Each get reads the provider and calls the static provide method, which throws a
 * NullPointerException if the module returns null.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.live.profile.block.UserSocialRelationBlock;
import com.ss.android.ugc.live.profile.userprofile.di.UserProfileModule.ProfileBlockModule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserSocialRelationBlockFactory
  implements Factory<MembersInjector>
{
  private final ProfileBlockModule module;
  /**
   * Provider of the typed UserSocialRelationBlock injector; get reads it on every call.
   */
  private final Provider<MembersInjector<UserSocialRelationBlock>> injectorProvider;
  
  public UserSocialRelationBlockFactory(ProfileBlockModule paramProfileBlockModule, Provider<MembersInjector<UserSocialRelationBlock>> paramProvider)
  {
    this.module = paramProfileBlockModule;
    this.injectorProvider = paramProvider;
  }
  
  public static UserSocialRelationBlockFactory create(ProfileBlockModule paramProfileBlockModule, Provider<MembersInjector<UserSocialRelationBlock>> paramProvider)
  {
    return new UserSocialRelationBlockFactory(paramProfileBlockModule, paramProvider);
  }
  
  public static MembersInjector provideUserSocialRelationBlock(ProfileBlockModule paramProfileBlockModule, MembersInjector<UserSocialRelationBlock> paramMembersInjector)
  {
    // checkNotNull throws with this message on a null module result, so get cannot return null.
    return Preconditions.checkNotNull(paramProfileBlockModule.provideUserSocialRelationBlock(paramMembersInjector), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public MembersInjector get()
  {
    return provideUserSocialRelationBlock(this.module, this.injectorProvider.get());
  }
}
