/*
 * Gives Dagger the raw MembersInjector that the module's provideUserProfileViewpagerHeaderBlock
 * makes from a typed UserProfileViewpagerHeaderBlock injector. The graph creates this factory
 * through create with the module and provider. Each get reads the provider again and passes its
 * value through the static provide method, which throws a NullPointerException on a null result.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.live.profile.block.UserProfileViewpagerHeaderBlock;
import com.ss.android.ugc.live.profile.userprofile.di.UserProfileModule.ProfileBlockModule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileViewpagerHeaderBlockFactory
  implements Factory<MembersInjector>
{
  private final ProfileBlockModule module;
  /**
   * Provider of the typed UserProfileViewpagerHeaderBlock injector; its value is fetched per get
   * call.
   */
  private final Provider<MembersInjector<UserProfileViewpagerHeaderBlock>> injectorProvider;
  
  public UserProfileViewpagerHeaderBlockFactory(ProfileBlockModule paramProfileBlockModule, Provider<MembersInjector<UserProfileViewpagerHeaderBlock>> paramProvider)
  {
    this.module = paramProfileBlockModule;
    this.injectorProvider = paramProvider;
  }
  
  public static UserProfileViewpagerHeaderBlockFactory create(ProfileBlockModule paramProfileBlockModule, Provider<MembersInjector<UserProfileViewpagerHeaderBlock>> paramProvider)
  {
    return new UserProfileViewpagerHeaderBlockFactory(paramProfileBlockModule, paramProvider);
  }
  
  public static MembersInjector provideUserProfileViewpagerHeaderBlock(ProfileBlockModule paramProfileBlockModule, MembersInjector<UserProfileViewpagerHeaderBlock> paramMembersInjector)
  {
    // checkNotNull rejects a null module result by throwing with this message.
    return Preconditions.checkNotNull(paramProfileBlockModule.provideUserProfileViewpagerHeaderBlock(paramMembersInjector), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public MembersInjector get()
  {
    // The provider read and the module call both happen anew on each invocation.
    return provideUserProfileViewpagerHeaderBlock(this.module, this.injectorProvider.get());
  }
}
