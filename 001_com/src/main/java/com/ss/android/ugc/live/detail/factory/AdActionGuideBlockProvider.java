/*
 * Produces a MembersInjector by passing the AdActionGuideBlock injector to the module's
 * provideAdActionGuideBlock and returning what comes back. get() pulls the injector from
 * injectorProvider, then hands it, with the stored module, to the static provide method, which
 * rejects a null result.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.ad.detail.ui.block.AdActionGuideBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdActionGuideBlockProvider implements Factory<MembersInjector> {
   private final DetailModules.DetailBlockModule module;
   private final Provider<MembersInjector<AdActionGuideBlock>> injectorProvider;

   /**
    * Reads injectorProvider again on every call, so whether the same injector comes back depends
    * on how that provider is bound.
    */
   @Override
   public MembersInjector get() {
      return provideAdActionGuideBlock(this.module, this.injectorProvider.get());
   }

   public AdActionGuideBlockProvider(DetailModules.DetailBlockModule module, Provider<MembersInjector<AdActionGuideBlock>> injectorProvider) {
      this.module = module;
      this.injectorProvider = injectorProvider;
   }

   public static AdActionGuideBlockProvider create(DetailModules.DetailBlockModule module, Provider<MembersInjector<AdActionGuideBlock>> injectorProvider) {
      return new AdActionGuideBlockProvider(module, injectorProvider);
   }

   /**
    * A null from the module becomes a NullPointerException carrying the message below, so callers
    * never receive null.
    */
   public static MembersInjector provideAdActionGuideBlock(DetailModules.DetailBlockModule instance, MembersInjector<AdActionGuideBlock> adActionGuideBlock) {
      return Preconditions.checkNotNull(instance.provideAdActionGuideBlock(adActionGuideBlock), "Cannot return null from a non-@Nullable @Provides method");
   }
}
