/*
 * Produces a MembersInjector from the module's provideAdDetailGuide, fed with the injector for
 * AdDetailGuideBlock. get() obtains that injector from injectorProvider and passes it, with the
 * module held in a final field, to the static provide method, which refuses a null result.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.ad.detail.ui.block.AdDetailGuideBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdDetailGuideProvider implements Factory<MembersInjector> {
   private final DetailModules.DetailBlockModule module;
   private final Provider<MembersInjector<AdDetailGuideBlock>> injectorProvider;

   @Override
   public MembersInjector get() {
      return provideAdDetailGuide(this.module, this.injectorProvider.get());
   }

   public AdDetailGuideProvider(DetailModules.DetailBlockModule module, Provider<MembersInjector<AdDetailGuideBlock>> injectorProvider) {
      this.module = module;
      this.injectorProvider = injectorProvider;
   }

   /**
    * Just wraps the constructor. Nothing is fetched from injectorProvider until get() runs.
    */
   public static AdDetailGuideProvider create(DetailModules.DetailBlockModule module, Provider<MembersInjector<AdDetailGuideBlock>> injectorProvider) {
      return new AdDetailGuideProvider(module, injectorProvider);
   }

   /**
    * When the module returns null, a NullPointerException with this message is thrown in place of
    * a null return.
    */
   public static MembersInjector provideAdDetailGuide(DetailModules.DetailBlockModule instance, MembersInjector<AdDetailGuideBlock> adDetailGuide) {
      return Preconditions.checkNotNull(instance.provideAdDetailGuide(adDetailGuide), "Cannot return null from a non-@Nullable @Provides method");
   }
}
