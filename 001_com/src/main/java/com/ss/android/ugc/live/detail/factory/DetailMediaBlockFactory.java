/*
 * Dagger factory that yields the DetailMediaBlock members injector. It hands the injector from its
 * provider to the block module's provideDetailMediaBlock and returns the result. get() does this
 * afresh on every call and stores nothing besides its constructor arguments.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.ui.block.DetailMediaBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailMediaBlockFactory implements Factory<MembersInjector> {
  private final DetailFragmentModule3.DetailBlockModule module;

  private final Provider<MembersInjector<DetailMediaBlock>> injectorProvider;

  public DetailMediaBlockFactory(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<DetailMediaBlock>> injectorProvider) {  
    this.module = module;  
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The injector is fetched when get() runs, not at construction.
    return provideDetailMediaBlock(module, injectorProvider.get());
  }

  public static DetailMediaBlockFactory create(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<DetailMediaBlock>> injectorProvider) {  
    return new DetailMediaBlockFactory(module, injectorProvider);
  }

  /**
   * A null from the module becomes a NullPointerException with the message below, so callers
   * always get an injector.
   */
  public static MembersInjector provideDetailMediaBlock(DetailFragmentModule3.DetailBlockModule instance,
      MembersInjector<DetailMediaBlock> injector) {
    return Preconditions.checkNotNull(instance.provideDetailMediaBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
