/*
 * Feeds the injector for AdDetailBlockSecond into
 * DetailBlockModule.provideVanGoghDynamicAdCoverBlock. get() resolves that injector on each call
 * and returns what the module gives back, typed as a raw MembersInjector. It mirrors
 * VanGoghDynamicAdCardBlockFactory, which takes AdDetailBlockFirst instead.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.ad.detail.ui.block.AdDetailBlockSecond;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VanGoghDynamicAdCoverBlockFactory implements Factory<MembersInjector> {
  private final DetailFragmentModule3.DetailBlockModule module;

  /**
   * This provider is read only inside get(), so the injector is not resolved when the factory is
   * built.
   */
  private final Provider<MembersInjector<AdDetailBlockSecond>> injectorProvider;

  @Override
  public MembersInjector get() {
    return provideVanGoghDynamicAdCoverBlock(module, injectorProvider.get());
  }

  public VanGoghDynamicAdCoverBlockFactory(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<AdDetailBlockSecond>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  public static VanGoghDynamicAdCoverBlockFactory create(
      DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<AdDetailBlockSecond>> injectorProvider) {
    return new VanGoghDynamicAdCoverBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideVanGoghDynamicAdCoverBlock(
      DetailFragmentModule3.DetailBlockModule module,
      MembersInjector<AdDetailBlockSecond> injector) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideVanGoghDynamicAdCoverBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
