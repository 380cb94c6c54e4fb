/*
 * Dagger factory that yields the DetailBottomNameBlock members injector. It passes the injector
 * from its provider to the block module's provideDetailBottomNameBlock and returns what comes
 * back. get() repeats both steps on each call, with no caching in this class.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.ui.block.DetailBottomNameBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailBottomNameBlockFactory implements Factory<MembersInjector> {
  private final DetailFragmentModule3.DetailBlockModule module;

  private final Provider<MembersInjector<DetailBottomNameBlock>> injectorProvider;

  public DetailBottomNameBlockFactory(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<DetailBottomNameBlock>> injectorProvider) {  
    this.module = module;  
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The injector is obtained at call time, so creating the factory does not touch the provider.
    return provideDetailBottomNameBlock(module, injectorProvider.get());
  }

  public static DetailBottomNameBlockFactory create(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<DetailBottomNameBlock>> injectorProvider) {  
    return new DetailBottomNameBlockFactory(module, injectorProvider);
  }

  /**
   * checkNotNull throws NullPointerException with the message below when the module yields null,
   * so a result is never null.
   */
  public static MembersInjector provideDetailBottomNameBlock(DetailFragmentModule3.DetailBlockModule instance,
      MembersInjector<DetailBottomNameBlock> injector) {
    return Preconditions.checkNotNull(instance.provideDetailBottomNameBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
