/*
 * Returns to Dagger the raw MembersInjector that the module's provideUserProfileToutiaoVBlock
 * yields for a typed UserProfileToutiaoVBlock injector. Construction only records the module and
 * provider. Each get reads the provider and forwards its value through the static provide method,
 * which throws a NullPointerException instead of returning null.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.live.profile.block.UserProfileToutiaoVBlock;
import com.ss.android.ugc.live.profile.userprofile.di.UserProfileModule.ProfileBlockModule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileToutiaoVBlockFactory
  implements Factory<MembersInjector>
{
  private final ProfileBlockModule module;
  /**
   * Provider of the typed UserProfileToutiaoVBlock injector, read again on each get.
   */
  private final Provider<MembersInjector<UserProfileToutiaoVBlock>> injectorProvider;
  
  public UserProfileToutiaoVBlockFactory(ProfileBlockModule paramProfileBlockModule, Provider<MembersInjector<UserProfileToutiaoVBlock>> paramProvider)
  {
    this.module = paramProfileBlockModule;
    this.injectorProvider = paramProvider;
  }
  
  public static UserProfileToutiaoVBlockFactory create(ProfileBlockModule paramProfileBlockModule, Provider<MembersInjector<UserProfileToutiaoVBlock>> paramProvider)
  {
    return new UserProfileToutiaoVBlockFactory(paramProfileBlockModule, paramProvider);
  }
  
  public static MembersInjector provideUserProfileToutiaoVBlock(ProfileBlockModule paramProfileBlockModule, MembersInjector<UserProfileToutiaoVBlock> paramMembersInjector)
  {
    // A null result from the module triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(paramProfileBlockModule.provideUserProfileToutiaoVBlock(paramMembersInjector), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public MembersInjector get()
  {
    // No value is kept between calls; each get reruns the module method.
    return provideUserProfileToutiaoVBlock(this.module, this.injectorProvider.get());
  }
}
