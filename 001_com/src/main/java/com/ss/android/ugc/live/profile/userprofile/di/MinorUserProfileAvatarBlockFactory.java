/*
 * Gives Dagger the MembersInjector that the module's provideMinorUserProfileAvatarBlock returns
 * when handed the typed injector for MinorUserProfileAvatarBlock. The graph constructs this
 * factory through create. After that, every get call reads the stored provider again and routes
 * the value through the static provide method, so no result is cached here.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.live.minor.profile.block.MinorUserProfileAvatarBlock;
import com.ss.android.ugc.live.profile.userprofile.di.UserProfileModule.ProfileBlockModule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MinorUserProfileAvatarBlockFactory
  implements Factory<MembersInjector>
{
  private final ProfileBlockModule module;
  /**
   * Source of the typed MinorUserProfileAvatarBlock injector; get calls it once per invocation.
   */
  private final Provider<MembersInjector<MinorUserProfileAvatarBlock>> injectorProvider;
  
  public MinorUserProfileAvatarBlockFactory(ProfileBlockModule paramProfileBlockModule, Provider<MembersInjector<MinorUserProfileAvatarBlock>> paramProvider)
  {
    this.module = paramProfileBlockModule;
    this.injectorProvider = paramProvider;
  }
  
  public static MinorUserProfileAvatarBlockFactory create(ProfileBlockModule paramProfileBlockModule, Provider<MembersInjector<MinorUserProfileAvatarBlock>> paramProvider)
  {
    return new MinorUserProfileAvatarBlockFactory(paramProfileBlockModule, paramProvider);
  }
  
  public static MembersInjector provideMinorUserProfileAvatarBlock(ProfileBlockModule paramProfileBlockModule, MembersInjector<MinorUserProfileAvatarBlock> paramMembersInjector)
  {
    // If the module yields null, checkNotNull throws a NullPointerException with this message, so
    // get never returns null.
    return Preconditions.checkNotNull(paramProfileBlockModule.provideMinorUserProfileAvatarBlock(paramMembersInjector), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public MembersInjector get()
  {
    return provideMinorUserProfileAvatarBlock(this.module, this.injectorProvider.get());
  }
}
