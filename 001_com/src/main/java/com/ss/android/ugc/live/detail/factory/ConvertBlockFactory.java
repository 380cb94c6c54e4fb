/*
 * Dagger factory that yields the ConvertBlock members injector. It passes what its provider
 * returns into the block module's provideDetailConverBlock. Each get() call repeats both the
 * provider lookup and the module call, with no caching.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.ui.block.ConvertBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConvertBlockFactory implements Factory<MembersInjector> {
  private final DetailFragmentModule3.DetailBlockModule module;

  private final Provider<MembersInjector<ConvertBlock>> injectorProvider;

  public ConvertBlockFactory(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<ConvertBlock>> injectorProvider) {  
    this.module = module;  
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The provider is read at this point, so its current injector is used.
    return provideDetailConverBlock(module, injectorProvider.get());
  }

  public static ConvertBlockFactory create(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<ConvertBlock>> injectorProvider) {  
    return new ConvertBlockFactory(module, injectorProvider);
  }

  /**
   * A null from the module makes checkNotNull throw NullPointerException, so get() either returns
   * an injector or fails.
   */
  public static MembersInjector provideDetailConverBlock(DetailFragmentModule3.DetailBlockModule instance,
      MembersInjector<ConvertBlock> injector) {
    return Preconditions.checkNotNull(instance.provideDetailConverBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
