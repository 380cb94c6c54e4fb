/*
 * Produces a MembersInjector by giving the AdConvertCardBlock injector to the module's
 * provideAdConvertCardBlock. get() pulls the injector from injectorProvider on each call and
 * forwards it, with the stored module, to the static provide method, which returns the module's
 * value only when it is not null.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.ad.detail.ui.block.AdConvertCardBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdConvertCardBlockProvider implements Factory<MembersInjector> {
   private final DetailModules.DetailBlockModule module;
   private final Provider<MembersInjector<AdConvertCardBlock>> injectorProvider;

   @Override
   public MembersInjector get() {
      // The injector is fetched anew on every call, so any sharing between calls depends on the
      // provider's own binding.
      return provideAdConvertCardBlock(this.module, this.injectorProvider.get());
   }

   public AdConvertCardBlockProvider(DetailModules.DetailBlockModule module, Provider<MembersInjector<AdConvertCardBlock>> injectorProvider) {
      this.module = module;
      this.injectorProvider = injectorProvider;
   }

   public static AdConvertCardBlockProvider create(DetailModules.DetailBlockModule module, Provider<MembersInjector<AdConvertCardBlock>> injectorProvider) {
      return new AdConvertCardBlockProvider(module, injectorProvider);
   }

   /**
    * Preconditions throws a NullPointerException with the given text when the module yields null.
    */
   public static MembersInjector provideAdConvertCardBlock(DetailModules.DetailBlockModule instance, MembersInjector<AdConvertCardBlock> adConvertCardBlock) {
      return Preconditions.checkNotNull(instance.provideAdConvertCardBlock(adConvertCardBlock), "Cannot return null from a non-@Nullable @Provides method");
   }
}
