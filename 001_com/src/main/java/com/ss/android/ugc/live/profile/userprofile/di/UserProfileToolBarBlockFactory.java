/*
 * Gives Dagger the raw MembersInjector that the module's provideUserProfileToolBarBlock builds
 * from a typed UserProfileToolBarBlock injector. create stores the module and provider. On every
 * get, the provider is read and its value is sent through the static provide method, which fails
 * fast with a NullPointerException on a null module result.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.live.profile.block.UserProfileToolBarBlock;
import com.ss.android.ugc.live.profile.userprofile.di.UserProfileModule.ProfileBlockModule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileToolBarBlockFactory
  implements Factory<MembersInjector>
{
  private final ProfileBlockModule module;
  /**
   * Source of the typed UserProfileToolBarBlock injector; it is consulted once per get call.
   */
  private final Provider<MembersInjector<UserProfileToolBarBlock>> injectorProvider;
  
  public UserProfileToolBarBlockFactory(ProfileBlockModule paramProfileBlockModule, Provider<MembersInjector<UserProfileToolBarBlock>> paramProvider)
  {
    this.module = paramProfileBlockModule;
    this.injectorProvider = paramProvider;
  }
  
  public static UserProfileToolBarBlockFactory create(ProfileBlockModule paramProfileBlockModule, Provider<MembersInjector<UserProfileToolBarBlock>> paramProvider)
  {
    return new UserProfileToolBarBlockFactory(paramProfileBlockModule, paramProvider);
  }
  
  public static MembersInjector provideUserProfileToolBarBlock(ProfileBlockModule paramProfileBlockModule, MembersInjector<UserProfileToolBarBlock> paramMembersInjector)
  {
    // checkNotNull keeps null out of the graph by throwing with this message.
    return Preconditions.checkNotNull(paramProfileBlockModule.provideUserProfileToolBarBlock(paramMembersInjector), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public MembersInjector get()
  {
    return provideUserProfileToolBarBlock(this.module, this.injectorProvider.get());
  }
}
