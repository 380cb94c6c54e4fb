/*
 * Hands Dagger a MembersInjector produced by the module's provideMinorMyProfileEditBlock from a
 * typed MembersInjector for MinorMyProfileEditBlock. The stored provider is read on every get
 * call, and its value goes through the static provide method, which throws a NullPointerException
 * if the module returns null. The returned MembersInjector is raw, so the compiler does not check
 * its element type where it is used.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.live.minor.profile.block.MinorMyProfileEditBlock;
import com.ss.android.ugc.live.profile.userprofile.di.UserProfileModule.ProfileBlockModule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MinorMyProfileEditBlockFactory
  implements Factory<MembersInjector>
{
  private final ProfileBlockModule module;
  /**
   * Supplies the typed MinorMyProfileEditBlock injector passed to the module; it is read anew on
   * each get.
   */
  private final Provider<MembersInjector<MinorMyProfileEditBlock>> injectorProvider;
  
  public MinorMyProfileEditBlockFactory(ProfileBlockModule paramProfileBlockModule, Provider<MembersInjector<MinorMyProfileEditBlock>> paramProvider)
  {
    this.module = paramProfileBlockModule;
    this.injectorProvider = paramProvider;
  }
  
  public static MinorMyProfileEditBlockFactory create(ProfileBlockModule paramProfileBlockModule, Provider<MembersInjector<MinorMyProfileEditBlock>> paramProvider)
  {
    return new MinorMyProfileEditBlockFactory(paramProfileBlockModule, paramProvider);
  }
  
  public static MembersInjector provideMinorMyProfileEditBlock(ProfileBlockModule paramProfileBlockModule, MembersInjector<MinorMyProfileEditBlock> paramMembersInjector)
  {
    // checkNotNull turns a null module result into a NullPointerException with this message.
    return Preconditions.checkNotNull(paramProfileBlockModule.provideMinorMyProfileEditBlock(paramMembersInjector), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public MembersInjector get()
  {
    return provideMinorMyProfileEditBlock(this.module, this.injectorProvider.get());
  }
}
