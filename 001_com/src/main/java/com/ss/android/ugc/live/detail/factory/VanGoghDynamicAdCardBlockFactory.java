/*
 * Feeds the injector for AdDetailBlockFirst into
 * DetailBlockModule.provideVanGoghDynamicAdCardBlock and returns the module's result as a raw
 * MembersInjector after a null check. get() does this work on every call, while create and the
 * constructor just keep the module and the provider.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.ad.detail.ui.block.AdDetailBlockFirst;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VanGoghDynamicAdCardBlockFactory implements Factory<MembersInjector> {
  private final DetailFragmentModule3.DetailBlockModule module;

  /**
   * This provider is typed for AdDetailBlockFirst, a name that differs from the names of the
   * factory and the module method.
   */
  private final Provider<MembersInjector<AdDetailBlockFirst>> injectorProvider;

  @Override
  public MembersInjector get() {
    return provideVanGoghDynamicAdCardBlock(module, injectorProvider.get());
  }

  public VanGoghDynamicAdCardBlockFactory(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<AdDetailBlockFirst>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  public static VanGoghDynamicAdCardBlockFactory create(
      DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<AdDetailBlockFirst>> injectorProvider) {
    return new VanGoghDynamicAdCardBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideVanGoghDynamicAdCardBlock(
      DetailFragmentModule3.DetailBlockModule module,
      MembersInjector<AdDetailBlockFirst> injector) {
    // NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNull(module.provideVanGoghDynamicAdCardBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
