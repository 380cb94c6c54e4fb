/*
 * Supplies the MembersInjector for UserProfileAboutRecBlock through ProfileBlockModule. get() asks
 * injectorProvider for an injector and hands it to the module's provideUserProfileAboutRecBlock,
 * which returns it unchanged.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.live.profile.block.UserProfileAboutRecBlock;
import com.ss.android.ugc.live.profile.userprofile.di.UserProfileModule.ProfileBlockModule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideUserProfileAboutRecBlockFactory implements Factory<MembersInjector> {
   private final ProfileBlockModule module;
   private final Provider<MembersInjector<UserProfileAboutRecBlock>> injectorProvider;

   /**
    * Nothing is cached: every call goes back to injectorProvider and then to the module.
    */
   @Override
   public MembersInjector get() {
      return provideUserProfileAboutRecBlock(this.module, this.injectorProvider.get());
   }

   public ProvideUserProfileAboutRecBlockFactory(ProfileBlockModule module, Provider<MembersInjector<UserProfileAboutRecBlock>> injectorProvider) {
      this.module = module;
      this.injectorProvider = injectorProvider;
   }

   /**
    * Static constructor; it only stores the module and the provider, and requests nothing from
    * them until get() is called.
    */
   public static ProvideUserProfileAboutRecBlockFactory create(ProfileBlockModule module, Provider<MembersInjector<UserProfileAboutRecBlock>> injectorProvider) {
      return new ProvideUserProfileAboutRecBlockFactory(module, injectorProvider);
   }

   /**
    * Static path that can be used without a factory instance. A null from the module method fails
    * here at once with the given message instead of reaching callers.
    */
   public static MembersInjector provideUserProfileAboutRecBlock(ProfileBlockModule instance, MembersInjector<UserProfileAboutRecBlock> injector) {
      return Preconditions.checkNotNull(instance.provideUserProfileAboutRecBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
   }
}
