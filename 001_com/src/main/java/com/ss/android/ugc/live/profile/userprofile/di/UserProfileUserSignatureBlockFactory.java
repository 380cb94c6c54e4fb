/*
 * Hands Dagger the raw MembersInjector that the module's provideUserProfileUserSignatureBlock
 * creates from a typed UserProfileUserSignatureBlock injector. The module and provider are fixed
 * when create runs. Each get pulls the provider's value and calls the static provide method, which
 * throws a NullPointerException if the module returns null.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.live.profile.block.UserProfileUserSignatureBlock;
import com.ss.android.ugc.live.profile.userprofile.di.UserProfileModule.ProfileBlockModule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileUserSignatureBlockFactory
  implements Factory<MembersInjector>
{
  private final ProfileBlockModule module;
  /**
   * Provider of the typed UserProfileUserSignatureBlock injector; it is fetched on every get.
   */
  private final Provider<MembersInjector<UserProfileUserSignatureBlock>> injectorProvider;
  
  public UserProfileUserSignatureBlockFactory(ProfileBlockModule paramProfileBlockModule, Provider<MembersInjector<UserProfileUserSignatureBlock>> paramProvider)
  {
    this.module = paramProfileBlockModule;
    this.injectorProvider = paramProvider;
  }
  
  public static UserProfileUserSignatureBlockFactory create(ProfileBlockModule paramProfileBlockModule, Provider<MembersInjector<UserProfileUserSignatureBlock>> paramProvider)
  {
    return new UserProfileUserSignatureBlockFactory(paramProfileBlockModule, paramProvider);
  }
  
  public static MembersInjector provideUserProfileUserSignatureBlock(ProfileBlockModule paramProfileBlockModule, MembersInjector<UserProfileUserSignatureBlock> paramMembersInjector)
  {
    // checkNotNull ensures that a null from provideUserProfileUserSignatureBlock throws with this
    // message instead of being returned.
    return Preconditions.checkNotNull(paramProfileBlockModule.provideUserProfileUserSignatureBlock(paramMembersInjector), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public MembersInjector get()
  {
    // Nothing is cached, so repeated get calls repeat the module call.
    return provideUserProfileUserSignatureBlock(this.module, this.injectorProvider.get());
  }
}
