/*
 * Supplies the UserProfileMainBlock injector through the module method
 * provideUserProfileLoadingBlock. Each get() takes an injector from injectorProvider, and the
 * module returns it untouched.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.live.profile.block.UserProfileMainBlock;
import com.ss.android.ugc.live.profile.userprofile.di.UserProfileModule.ProfileBlockModule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideUserProfileLoadingBlockFactory implements Factory<MembersInjector> {
   private final ProfileBlockModule module;
   private final Provider<MembersInjector<UserProfileMainBlock>> injectorProvider;

   /**
    * Resolved afresh on each call; the factory keeps no state beyond its two final fields.
    */
   @Override
   public MembersInjector get() {
      return provideUserProfileLoadingBlock(this.module, this.injectorProvider.get());
   }

   public ProvideUserProfileLoadingBlockFactory(ProfileBlockModule module, Provider<MembersInjector<UserProfileMainBlock>> injectorProvider) {
      this.module = module;
      this.injectorProvider = injectorProvider;
   }

   /**
    * Builds the factory without touching the provider or the module.
    */
   public static ProvideUserProfileLoadingBlockFactory create(ProfileBlockModule module, Provider<MembersInjector<UserProfileMainBlock>> injectorProvider) {
      return new ProvideUserProfileLoadingBlockFactory(module, injectorProvider);
   }

   /**
    * Checks the module's result for null and fails with the given message if it is null; otherwise
    * it returns the injector the module handed back.
    */
   public static MembersInjector provideUserProfileLoadingBlock(ProfileBlockModule instance, MembersInjector<UserProfileMainBlock> injector) {
      return Preconditions.checkNotNull(instance.provideUserProfileLoadingBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
   }
}
