/*
 * Returns to Dagger the MembersInjector that the module's provideMinorUserProfileRotateHeadBlock
 * makes from a typed injector for MinorUserProfileRotateHeadBlock. create and the constructor only
 * store the module and the provider. Each get reads the provider once and calls the static provide
 * method. The static method can also be called directly with ready values, and it rejects a null
 * result the same way.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.live.minor.profile.block.MinorUserProfileRotateHeadBlock;
import com.ss.android.ugc.live.profile.userprofile.di.UserProfileModule.ProfileBlockModule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MinorUserProfileRotateHeadBlockFactory
  implements Factory<MembersInjector>
{
  private final ProfileBlockModule module;
  /**
   * Holds the provider of the typed MinorUserProfileRotateHeadBlock injector; its value is fetched
   * on every get.
   */
  private final Provider<MembersInjector<MinorUserProfileRotateHeadBlock>> injectorProvider;
  
  public MinorUserProfileRotateHeadBlockFactory(ProfileBlockModule paramProfileBlockModule, Provider<MembersInjector<MinorUserProfileRotateHeadBlock>> paramProvider)
  {
    this.module = paramProfileBlockModule;
    this.injectorProvider = paramProvider;
  }
  
  public static MinorUserProfileRotateHeadBlockFactory create(ProfileBlockModule paramProfileBlockModule, Provider<MembersInjector<MinorUserProfileRotateHeadBlock>> paramProvider)
  {
    return new MinorUserProfileRotateHeadBlockFactory(paramProfileBlockModule, paramProvider);
  }
  
  public static MembersInjector provideMinorUserProfileRotateHeadBlock(ProfileBlockModule paramProfileBlockModule, MembersInjector<MinorUserProfileRotateHeadBlock> paramMembersInjector)
  {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(paramProfileBlockModule.provideMinorUserProfileRotateHeadBlock(paramMembersInjector), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public MembersInjector get()
  {
    return provideMinorUserProfileRotateHeadBlock(this.module, this.injectorProvider.get());
  }
}
