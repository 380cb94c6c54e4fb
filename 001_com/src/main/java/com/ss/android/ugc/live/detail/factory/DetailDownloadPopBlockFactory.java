/*
 * Dagger factory that yields the DetailDownloadPopBlock members injector. get() takes the current
 * injector from its provider, passes it to the block module's provideDetailDownloadPopBlock, and
 * returns that result. This class caches nothing, so every call repeats the work.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.ui.block.DetailDownloadPopBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailDownloadPopBlockFactory implements Factory<MembersInjector> {
  private final DetailFragmentModule3.DetailBlockModule module;

  private final Provider<MembersInjector<DetailDownloadPopBlock>> injectorProvider;

  public DetailDownloadPopBlockFactory(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<DetailDownloadPopBlock>> injectorProvider) {  
    this.module = module;  
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The provider is consulted on each call rather than once when the factory is built.
    return provideDetailDownloadPopBlock(module, injectorProvider.get());
  }

  public static DetailDownloadPopBlockFactory create(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<DetailDownloadPopBlock>> injectorProvider) {  
    return new DetailDownloadPopBlockFactory(module, injectorProvider);
  }

  /**
   * A null from the module causes NullPointerException with the message below, so get() never
   * hands back null.
   */
  public static MembersInjector provideDetailDownloadPopBlock(DetailFragmentModule3.DetailBlockModule instance,
      MembersInjector<DetailDownloadPopBlock> injector) {
    return Preconditions.checkNotNull(instance.provideDetailDownloadPopBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
