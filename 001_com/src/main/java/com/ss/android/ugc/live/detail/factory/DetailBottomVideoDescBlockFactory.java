/*
 * Dagger factory that yields the DetailBottomVideoDescBlock members injector. get() takes an
 * injector from its provider, hands it to the block module's provideDetailBottomVideoDescBlock,
 * and returns the result. Because the factory stores only the module and provider, every call
 * repeats the lookup.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.ui.block.DetailBottomVideoDescBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailBottomVideoDescBlockFactory implements Factory<MembersInjector> {
  private final DetailFragmentModule3.DetailBlockModule module;

  private final Provider<MembersInjector<DetailBottomVideoDescBlock>> injectorProvider;

  public DetailBottomVideoDescBlockFactory(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<DetailBottomVideoDescBlock>> injectorProvider) {  
    this.module = module;  
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The provider is asked here on every call rather than once at construction.
    return provideDetailBottomVideoDescBlock(module, injectorProvider.get());
  }

  public static DetailBottomVideoDescBlockFactory create(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<DetailBottomVideoDescBlock>> injectorProvider) {  
    return new DetailBottomVideoDescBlockFactory(module, injectorProvider);
  }

  /**
   * Static, so it can run without an instance. A null result from the module becomes a
   * NullPointerException with the message below.
   */
  public static MembersInjector provideDetailBottomVideoDescBlock(DetailFragmentModule3.DetailBlockModule instance,
      MembersInjector<DetailBottomVideoDescBlock> injector) {
    return Preconditions.checkNotNull(instance.provideDetailBottomVideoDescBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
