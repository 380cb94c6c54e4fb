/*
 * Produces, for Dagger, the raw MembersInjector that the module's
 * provideMinorUserProfileLocationBlock builds from a typed MinorUserProfileLocationBlock injector.
 * The module and the provider are fixed at construction. Each get reads the provider and passes
 * its value with the module to the static provide method, whose null check makes a null module
 * result fail at once.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.live.minor.profile.block.MinorUserProfileLocationBlock;
import com.ss.android.ugc.live.profile.userprofile.di.UserProfileModule.ProfileBlockModule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MinorUserProfileLocationBlockFactory
  implements Factory<MembersInjector>
{
  private final ProfileBlockModule module;
  /**
   * Typed injector provider for MinorUserProfileLocationBlock, read on each get rather than stored
   * once.
   */
  private final Provider<MembersInjector<MinorUserProfileLocationBlock>> injectorProvider;
  
  public MinorUserProfileLocationBlockFactory(ProfileBlockModule paramProfileBlockModule, Provider<MembersInjector<MinorUserProfileLocationBlock>> paramProvider)
  {
    this.module = paramProfileBlockModule;
    this.injectorProvider = paramProvider;
  }
  
  public static MinorUserProfileLocationBlockFactory create(ProfileBlockModule paramProfileBlockModule, Provider<MembersInjector<MinorUserProfileLocationBlock>> paramProvider)
  {
    return new MinorUserProfileLocationBlockFactory(paramProfileBlockModule, paramProvider);
  }
  
  public static MembersInjector provideMinorUserProfileLocationBlock(ProfileBlockModule paramProfileBlockModule, MembersInjector<MinorUserProfileLocationBlock> paramMembersInjector)
  {
    // A null from provideMinorUserProfileLocationBlock is not passed on: checkNotNull throws a
    // NullPointerException with this message instead.
    return Preconditions.checkNotNull(paramProfileBlockModule.provideMinorUserProfileLocationBlock(paramMembersInjector), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public MembersInjector get()
  {
    return provideMinorUserProfileLocationBlock(this.module, this.injectorProvider.get());
  }
}
