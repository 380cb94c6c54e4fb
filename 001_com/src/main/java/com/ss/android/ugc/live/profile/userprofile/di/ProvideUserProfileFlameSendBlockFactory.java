/*
 * Wraps ProfileBlockModule.provideUserProfileFlameSendBlock, whose map key is FlameEntryBlock.
 * Each get() fetches an injector from injectorProvider and passes it through that module method,
 * which returns the same injector.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.live.profile.userprofile.di.UserProfileModule.ProfileBlockModule;
import com.ss.android.ugc.live.profile.userprofilev2.block.FlameEntryBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideUserProfileFlameSendBlockFactory implements Factory<MembersInjector> {
   private final ProfileBlockModule module;
   private final Provider<MembersInjector<FlameEntryBlock>> injectorProvider;

   /**
    * Nothing is cached: each call produces a fresh trip through the provider and the module.
    */
   @Override
   public MembersInjector get() {
      return provideUserProfileFlameSendBlock(this.module, this.injectorProvider.get());
   }

   public ProvideUserProfileFlameSendBlockFactory(ProfileBlockModule module, Provider<MembersInjector<FlameEntryBlock>> injectorProvider) {
      this.module = module;
      this.injectorProvider = injectorProvider;
   }

   /**
    * Stores its arguments and nothing more; no injector is requested until get() runs.
    */
   public static ProvideUserProfileFlameSendBlockFactory create(ProfileBlockModule module, Provider<MembersInjector<FlameEntryBlock>> injectorProvider) {
      return new ProvideUserProfileFlameSendBlockFactory(module, injectorProvider);
   }

   /**
    * Static entry point. If the module method ever returned null, checkNotNull would fail
    * immediately with the stated message.
    */
   public static MembersInjector provideUserProfileFlameSendBlock(ProfileBlockModule instance, MembersInjector<FlameEntryBlock> injector) {
      return Preconditions.checkNotNull(instance.provideUserProfileFlameSendBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
   }
}
