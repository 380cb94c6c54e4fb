/*
 * Wraps ManagerBlockModule.provideUserProfileAdManagerBlock as a Dagger Factory. get takes a
 * MembersInjector of UserProfileAdManagerBlock from the held Provider and passes it through the
 * module, which returns it unchanged. The result is returned once Preconditions.checkNotNull has
 * confirmed it is not null. create and the static provide method offer the same steps without
 * calling the constructor or get.
 */
package com.ss.android.ugc.live.manager.injection;

import com.ss.android.ugc.live.manager.block.UserProfileAdManagerBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileAdManagerBlockFactory implements Factory<MembersInjector> {
  private final ManagerBlockModule module;

  private final Provider<MembersInjector<UserProfileAdManagerBlock>> userProfileAdManagerBlockProvider;

  public UserProfileAdManagerBlockFactory(ManagerBlockModule module,
      Provider<MembersInjector<UserProfileAdManagerBlock>> userProfileAdManagerBlockProvider) {
    this.module = module;
    this.userProfileAdManagerBlockProvider = userProfileAdManagerBlockProvider;
  }

  @Override
  public MembersInjector get() {
    return provideUserProfileAdManagerBlock(module, userProfileAdManagerBlockProvider.get());
  }

  public static UserProfileAdManagerBlockFactory create(ManagerBlockModule module,
      Provider<MembersInjector<UserProfileAdManagerBlock>> userProfileAdManagerBlockProvider) {
    return new UserProfileAdManagerBlockFactory(module, userProfileAdManagerBlockProvider);
  }

  public static MembersInjector provideUserProfileAdManagerBlock(ManagerBlockModule module,
      MembersInjector<UserProfileAdManagerBlock> injector) {
    // A null here throws NullPointerException with the given message.
    return Preconditions.checkNotNull(module.provideUserProfileAdManagerBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
