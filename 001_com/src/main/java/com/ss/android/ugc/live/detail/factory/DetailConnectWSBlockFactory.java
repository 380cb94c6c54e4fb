/*
 * Dagger factory that yields the DetailConnectWSBlock members injector. It passes the injector
 * from its provider to the block module's provideDetailConnectWSBlock and returns the result.
 * Because only the module and provider are stored, each get() call repeats both steps.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.ui.block.DetailConnectWSBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailConnectWSBlockFactory implements Factory<MembersInjector> {
  private final DetailFragmentModule3.DetailBlockModule module;

  private final Provider<MembersInjector<DetailConnectWSBlock>> injectorProvider;

  public DetailConnectWSBlockFactory(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<DetailConnectWSBlock>> injectorProvider) {  
    this.module = module;  
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The provider is read at call time, so constructing the factory does not resolve it.
    return provideDetailConnectWSBlock(module, injectorProvider.get());
  }

  public static DetailConnectWSBlockFactory create(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<DetailConnectWSBlock>> injectorProvider) {  
    return new DetailConnectWSBlockFactory(module, injectorProvider);
  }

  /**
   * Static, so it runs without an instance. checkNotNull turns a null from the module into a
   * NullPointerException with the message below.
   */
  public static MembersInjector provideDetailConnectWSBlock(DetailFragmentModule3.DetailBlockModule instance,
      MembersInjector<DetailConnectWSBlock> injector) {
    return Preconditions.checkNotNull(instance.provideDetailConnectWSBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
