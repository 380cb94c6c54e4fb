/*
 * Produces a MembersInjector from the module's provideAutoGoDetailErrorBlock, using the injector
 * for AutoGoDetailErrorBlock. get() takes the injector from injectorProvider and passes it, with
 * the module set once in the constructor, to the static provide method. That method returns the
 * module's value only when it is non-null.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.ui.block.AutoGoDetailErrorBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AutoGoDetailErrorBlockProvider implements Factory<MembersInjector> {
   private final DetailModules.DetailBlockModule module;
   private final Provider<MembersInjector<AutoGoDetailErrorBlock>> injectorProvider;

   @Override
   public MembersInjector get() {
      return provideAutoGoDetailErrorBlock(this.module, this.injectorProvider.get());
   }

   public AutoGoDetailErrorBlockProvider(DetailModules.DetailBlockModule module, Provider<MembersInjector<AutoGoDetailErrorBlock>> injectorProvider) {
      this.module = module;
      this.injectorProvider = injectorProvider;
   }

   /**
    * Only forwards to the constructor. Neither the module nor the provider is used until get()
    * runs.
    */
   public static AutoGoDetailErrorBlockProvider create(DetailModules.DetailBlockModule module, Provider<MembersInjector<AutoGoDetailErrorBlock>> injectorProvider) {
      return new AutoGoDetailErrorBlockProvider(module, injectorProvider);
   }

   /**
    * A null result from the module is rejected with a NullPointerException that carries this
    * message, so callers can rely on a non-null value.
    */
   public static MembersInjector provideAutoGoDetailErrorBlock(DetailModules.DetailBlockModule instance, MembersInjector<AutoGoDetailErrorBlock> autoGoDetailErrorBlock) {
      return Preconditions.checkNotNull(instance.provideAutoGoDetailErrorBlock(autoGoDetailErrorBlock), "Cannot return null from a non-@Nullable @Provides method");
   }
}
