/*
 * Supplies the UserProfileFollowBlock injector by sending the one from injectorProvider through
 * ProfileBlockModule.provideUserProfileFollowBlock. Because that method returns its argument,
 * get() yields the provider's injector itself.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.live.profile.block.UserProfileFollowBlock;
import com.ss.android.ugc.live.profile.userprofile.di.UserProfileModule.ProfileBlockModule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideUserProfileFollowBlockFactory implements Factory<MembersInjector> {
   private final ProfileBlockModule module;
   private final Provider<MembersInjector<UserProfileFollowBlock>> injectorProvider;

   /**
    * Calls the provider on every request, so whatever lifetime the provider's injector has carries
    * through unchanged.
    */
   @Override
   public MembersInjector get() {
      return provideUserProfileFollowBlock(this.module, this.injectorProvider.get());
   }

   public ProvideUserProfileFollowBlockFactory(ProfileBlockModule module, Provider<MembersInjector<UserProfileFollowBlock>> injectorProvider) {
      this.module = module;
      this.injectorProvider = injectorProvider;
   }

   /**
    * Only wraps its arguments; nothing is resolved at construction time.
    */
   public static ProvideUserProfileFollowBlockFactory create(ProfileBlockModule module, Provider<MembersInjector<UserProfileFollowBlock>> injectorProvider) {
      return new ProvideUserProfileFollowBlockFactory(module, injectorProvider);
   }

   /**
    * Static variant used by get(); a null result from the module fails here with the given
    * message.
    */
   public static MembersInjector provideUserProfileFollowBlock(ProfileBlockModule instance, MembersInjector<UserProfileFollowBlock> injector) {
      return Preconditions.checkNotNull(instance.provideUserProfileFollowBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
   }
}
