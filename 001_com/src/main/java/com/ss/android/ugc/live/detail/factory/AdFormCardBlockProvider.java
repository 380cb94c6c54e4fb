/*
 * Produces a MembersInjector by handing the AdFormCardBlock injector to the module's
 * provideAdFormCardBlock. get() reads injectorProvider and forwards the injector, with the stored
 * module, to the static provide method, which returns the module's result after a null check.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.ad.detail.ui.block.AdFormCardBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdFormCardBlockProvider implements Factory<MembersInjector> {
   private final DetailModules.DetailBlockModule module;
   private final Provider<MembersInjector<AdFormCardBlock>> injectorProvider;

   @Override
   public MembersInjector get() {
      // injectorProvider is queried on every call, so repeated calls may or may not see the same
      // injector, depending on its binding.
      return provideAdFormCardBlock(this.module, this.injectorProvider.get());
   }

   public AdFormCardBlockProvider(DetailModules.DetailBlockModule module, Provider<MembersInjector<AdFormCardBlock>> injectorProvider) {
      this.module = module;
      this.injectorProvider = injectorProvider;
   }

   public static AdFormCardBlockProvider create(DetailModules.DetailBlockModule module, Provider<MembersInjector<AdFormCardBlock>> injectorProvider) {
      return new AdFormCardBlockProvider(module, injectorProvider);
   }

   /**
    * A null from the module surfaces as a NullPointerException carrying the message, never as a
    * null return.
    */
   public static MembersInjector provideAdFormCardBlock(DetailModules.DetailBlockModule instance, MembersInjector<AdFormCardBlock> adFormCardBlock) {
      return Preconditions.checkNotNull(instance.provideAdFormCardBlock(adFormCardBlock), "Cannot return null from a non-@Nullable @Provides method");
   }
}
