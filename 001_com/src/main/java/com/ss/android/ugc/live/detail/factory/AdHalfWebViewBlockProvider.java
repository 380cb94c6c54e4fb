/*
 * Produces a MembersInjector by passing the AdHalfWebViewBlock injector to the module's
 * provideAdHalfWebViewBlock. get() pulls the injector from injectorProvider and forwards it,
 * together with the module stored in a final field, to the static provide method, which checks the
 * module's result for null before returning it.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.ui.block.AdHalfWebViewBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdHalfWebViewBlockProvider implements Factory<MembersInjector> {
   private final DetailModules.DetailBlockModule module;
   private final Provider<MembersInjector<AdHalfWebViewBlock>> injectorProvider;

   @Override
   public MembersInjector get() {
      // Each call reads injectorProvider again; whether the injector is shared across calls is
      // decided by that provider's binding.
      return provideAdHalfWebViewBlock(this.module, this.injectorProvider.get());
   }

   public AdHalfWebViewBlockProvider(DetailModules.DetailBlockModule module, Provider<MembersInjector<AdHalfWebViewBlock>> injectorProvider) {
      this.module = module;
      this.injectorProvider = injectorProvider;
   }

   public static AdHalfWebViewBlockProvider create(DetailModules.DetailBlockModule module, Provider<MembersInjector<AdHalfWebViewBlock>> injectorProvider) {
      return new AdHalfWebViewBlockProvider(module, injectorProvider);
   }

   /**
    * A null from the module turns into a NullPointerException with the text below.
    */
   public static MembersInjector provideAdHalfWebViewBlock(DetailModules.DetailBlockModule instance, MembersInjector<AdHalfWebViewBlock> adHalfWebViewBlock) {
      return Preconditions.checkNotNull(instance.provideAdHalfWebViewBlock(adHalfWebViewBlock), "Cannot return null from a non-@Nullable @Provides method");
   }
}
