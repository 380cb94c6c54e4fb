/*
 * Dagger factory that yields the DetailBottomActionBlock members injector. The injector taken from
 * its provider is handed to the block module's provideDetailBottomActionBlock, and the result is
 * returned. get() repeats this on every call and stores nothing beyond its two constructor
 * arguments.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.ui.block.DetailBottomActionBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailBottomActionBlockFactory implements Factory<MembersInjector> {
  private final DetailFragmentModule3.DetailBlockModule module;

  private final Provider<MembersInjector<DetailBottomActionBlock>> injectorProvider;

  public DetailBottomActionBlockFactory(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<DetailBottomActionBlock>> injectorProvider) {  
    this.module = module;  
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The provider is called here, not at construction, so building the factory does not resolve
    // the injector.
    return provideDetailBottomActionBlock(module, injectorProvider.get());
  }

  public static DetailBottomActionBlockFactory create(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<DetailBottomActionBlock>> injectorProvider) {  
    return new DetailBottomActionBlockFactory(module, injectorProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null, so get() never
   * yields null.
   */
  public static MembersInjector provideDetailBottomActionBlock(DetailFragmentModule3.DetailBlockModule instance,
      MembersInjector<DetailBottomActionBlock> injector) {
    return Preconditions.checkNotNull(instance.provideDetailBottomActionBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
