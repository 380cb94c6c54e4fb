/*
 * Passes a typed MembersInjector for UserProfileRotateHeadBlock into the module's
 * provideUserProfileRotateHeadBlock and gives Dagger the raw MembersInjector it returns. The
 * module and provider are kept from construction. Each get call repeats the provider read and the
 * module call without caching, and the static provide method guards against a null result.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.live.profile.block.UserProfileRotateHeadBlock;
import com.ss.android.ugc.live.profile.userprofile.di.UserProfileModule.ProfileBlockModule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileRotateHeadBlockFactory
  implements Factory<MembersInjector>
{
  private final ProfileBlockModule module;
  /**
   * Provider of the typed UserProfileRotateHeadBlock injector; it is read on every get.
   */
  private final Provider<MembersInjector<UserProfileRotateHeadBlock>> injectorProvider;
  
  public UserProfileRotateHeadBlockFactory(ProfileBlockModule paramProfileBlockModule, Provider<MembersInjector<UserProfileRotateHeadBlock>> paramProvider)
  {
    this.module = paramProfileBlockModule;
    this.injectorProvider = paramProvider;
  }
  
  public static UserProfileRotateHeadBlockFactory create(ProfileBlockModule paramProfileBlockModule, Provider<MembersInjector<UserProfileRotateHeadBlock>> paramProvider)
  {
    return new UserProfileRotateHeadBlockFactory(paramProfileBlockModule, paramProvider);
  }
  
  public static MembersInjector provideUserProfileRotateHeadBlock(ProfileBlockModule paramProfileBlockModule, MembersInjector<UserProfileRotateHeadBlock> paramMembersInjector)
  {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(paramProfileBlockModule.provideUserProfileRotateHeadBlock(paramMembersInjector), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public MembersInjector get()
  {
    return provideUserProfileRotateHeadBlock(this.module, this.injectorProvider.get());
  }
}
