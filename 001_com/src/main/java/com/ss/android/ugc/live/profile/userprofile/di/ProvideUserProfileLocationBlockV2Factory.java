/*
 * Supplies the UserProfileLocationBlockV2 injector by calling
 * ProfileBlockModule.provideUserProfileLocationBlockV2 with the injector from injectorProvider.
 * The module returns that injector unchanged, so get() hands out exactly what the provider gave.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.live.profile.userprofile.di.UserProfileModule.ProfileBlockModule;
import com.ss.android.ugc.live.profile.userprofilev2.block.UserProfileLocationBlockV2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideUserProfileLocationBlockV2Factory implements Factory<MembersInjector> {
   private final ProfileBlockModule module;
   private final Provider<MembersInjector<UserProfileLocationBlockV2>> injectorProvider;

   /**
    * Each call reaches the provider again; no result is stored between calls.
    */
   @Override
   public MembersInjector get() {
      return provideUserProfileLocationBlockV2(this.module, this.injectorProvider.get());
   }

   public ProvideUserProfileLocationBlockV2Factory(ProfileBlockModule module, Provider<MembersInjector<UserProfileLocationBlockV2>> injectorProvider) {
      this.module = module;
      this.injectorProvider = injectorProvider;
   }

   /**
    * Factory constructor; it keeps both references and resolves neither until get().
    */
   public static ProvideUserProfileLocationBlockV2Factory create(ProfileBlockModule module, Provider<MembersInjector<UserProfileLocationBlockV2>> injectorProvider) {
      return new ProvideUserProfileLocationBlockV2Factory(module, injectorProvider);
   }

   /**
    * Static path shared with get(). A null from the module triggers checkNotNull's failure with
    * the given message.
    */
   public static MembersInjector provideUserProfileLocationBlockV2(ProfileBlockModule instance, MembersInjector<UserProfileLocationBlockV2> injector) {
      return Preconditions.checkNotNull(instance.provideUserProfileLocationBlockV2(injector), "Cannot return null from a non-@Nullable @Provides method");
   }
}
