/*
 * Produces a MembersInjector from the module's provideAdGoodsCardBlock, given the injector for
 * AdGoodsCardBlock. get() fetches the injector from injectorProvider and passes it, with the
 * module fixed at construction, to the static provide method, which does not let null through.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.ad.detail.ui.block.AdGoodsCardBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdGoodsCardBlockProvider implements Factory<MembersInjector> {
   private final DetailModules.DetailBlockModule module;
   private final Provider<MembersInjector<AdGoodsCardBlock>> injectorProvider;

   @Override
   public MembersInjector get() {
      return provideAdGoodsCardBlock(this.module, this.injectorProvider.get());
   }

   public AdGoodsCardBlockProvider(DetailModules.DetailBlockModule module, Provider<MembersInjector<AdGoodsCardBlock>> injectorProvider) {
      this.module = module;
      this.injectorProvider = injectorProvider;
   }

   /**
    * Only calls the constructor. The provider stays unread until get() is invoked.
    */
   public static AdGoodsCardBlockProvider create(DetailModules.DetailBlockModule module, Provider<MembersInjector<AdGoodsCardBlock>> injectorProvider) {
      return new AdGoodsCardBlockProvider(module, injectorProvider);
   }

   /**
    * If the module hands back null, Preconditions throws a NullPointerException with this message.
    */
   public static MembersInjector provideAdGoodsCardBlock(DetailModules.DetailBlockModule instance, MembersInjector<AdGoodsCardBlock> adGoodsCardBlock) {
      return Preconditions.checkNotNull(instance.provideAdGoodsCardBlock(adGoodsCardBlock), "Cannot return null from a non-@Nullable @Provides method");
   }
}
