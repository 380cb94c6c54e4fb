/*
 * Produces a MembersInjector from the module's provideAdBottomNameBlock, given the injector for
 * AdBottomNameBlock. get() fetches that injector from injectorProvider and passes it, with the
 * module stored at construction, to the static provide method, which also checks the result for
 * null.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.ad.detail.ui.block.AdBottomNameBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdBottomNameBlockProvider implements Factory<MembersInjector> {
   private final DetailModules.DetailBlockModule module;
   private final Provider<MembersInjector<AdBottomNameBlock>> injectorProvider;

   @Override
   public MembersInjector get() {
      return provideAdBottomNameBlock(this.module, this.injectorProvider.get());
   }

   public AdBottomNameBlockProvider(DetailModules.DetailBlockModule module, Provider<MembersInjector<AdBottomNameBlock>> injectorProvider) {
      this.module = module;
      this.injectorProvider = injectorProvider;
   }

   /**
    * Only builds the factory. injectorProvider is not read until get() is called.
    */
   public static AdBottomNameBlockProvider create(DetailModules.DetailBlockModule module, Provider<MembersInjector<AdBottomNameBlock>> injectorProvider) {
      return new AdBottomNameBlockProvider(module, injectorProvider);
   }

   /**
    * A null return from the module is turned into a NullPointerException with the message shown,
    * so the result is always non-null.
    */
   public static MembersInjector provideAdBottomNameBlock(DetailModules.DetailBlockModule instance, MembersInjector<AdBottomNameBlock> adBottomNameBlock) {
      return Preconditions.checkNotNull(instance.provideAdBottomNameBlock(adBottomNameBlock), "Cannot return null from a non-@Nullable @Provides method");
   }
}
