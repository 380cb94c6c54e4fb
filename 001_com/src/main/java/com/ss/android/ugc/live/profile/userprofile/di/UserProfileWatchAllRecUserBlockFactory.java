/*
 * Supplies Dagger with the raw MembersInjector returned by the module's
 * provideUserProfileWatchAllRecUserBlock for a typed UserProfileWatchAllRecUserBlock injector. The
 * module and provider are stored once at construction. Every get call reads the provider and sends
 * the value through the static provide method, whose null check throws rather than let null reach
 * the graph.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.live.profile.block.UserProfileWatchAllRecUserBlock;
import com.ss.android.ugc.live.profile.userprofile.di.UserProfileModule.ProfileBlockModule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileWatchAllRecUserBlockFactory
  implements Factory<MembersInjector>
{
  private final ProfileBlockModule module;
  /**
   * Provider of the typed UserProfileWatchAllRecUserBlock injector; it is read on every get.
   */
  private final Provider<MembersInjector<UserProfileWatchAllRecUserBlock>> injectorProvider;
  
  public UserProfileWatchAllRecUserBlockFactory(ProfileBlockModule paramProfileBlockModule, Provider<MembersInjector<UserProfileWatchAllRecUserBlock>> paramProvider)
  {
    this.module = paramProfileBlockModule;
    this.injectorProvider = paramProvider;
  }
  
  public static UserProfileWatchAllRecUserBlockFactory create(ProfileBlockModule paramProfileBlockModule, Provider<MembersInjector<UserProfileWatchAllRecUserBlock>> paramProvider)
  {
    return new UserProfileWatchAllRecUserBlockFactory(paramProfileBlockModule, paramProvider);
  }
  
  public static MembersInjector provideUserProfileWatchAllRecUserBlock(ProfileBlockModule paramProfileBlockModule, MembersInjector<UserProfileWatchAllRecUserBlock> paramMembersInjector)
  {
    // A null from the module makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(paramProfileBlockModule.provideUserProfileWatchAllRecUserBlock(paramMembersInjector), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public MembersInjector get()
  {
    // No result is kept, so each call repeats the provider read and the module call.
    return provideUserProfileWatchAllRecUserBlock(this.module, this.injectorProvider.get());
  }
}
