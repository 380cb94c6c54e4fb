/*
 * Supplies a raw MembersInjector that MinorDetailBlockModule.provideVanGoghDynamicAdCoverBlock
 * builds from a MembersInjector for AdDetailBlockSecond. On each get() the injector is resolved
 * from its provider and handed, with the held module, to the static provide method. That method
 * throws NullPointerException rather than return null.
 */
package com.ss.android.ugc.live.minor.detail.injection;

import com.ss.android.ugc.live.ad.detail.ui.block.AdDetailBlockSecond;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VanGoghDynamicAdCoverBlockFactory implements Factory<MembersInjector> {
  private final MinorDetailModule.MinorDetailBlockModule module;

  /**
   * Typed for AdDetailBlockSecond, while the card factory takes AdDetailBlockFirst; swapping them
   * would still compile only if both are bound.
   */
  private final javax.inject.Provider<MembersInjector<AdDetailBlockSecond>> adCoverBlockInjectorProvider;

  public VanGoghDynamicAdCoverBlockFactory(MinorDetailModule.MinorDetailBlockModule module,
      javax.inject.Provider<MembersInjector<AdDetailBlockSecond>> adCoverBlockInjectorProvider) {
    this.module = module;
    this.adCoverBlockInjectorProvider = adCoverBlockInjectorProvider;
  }

  @Override
  public MembersInjector get() {
    return provideVanGoghDynamicAdCoverBlock(module, adCoverBlockInjectorProvider.get());
  }

  public static VanGoghDynamicAdCoverBlockFactory create(
      MinorDetailModule.MinorDetailBlockModule module,
      javax.inject.Provider<MembersInjector<AdDetailBlockSecond>> adCoverBlockInjectorProvider) {
    return new VanGoghDynamicAdCoverBlockFactory(module, adCoverBlockInjectorProvider);
  }

  public static MembersInjector provideVanGoghDynamicAdCoverBlock(
      MinorDetailModule.MinorDetailBlockModule instance,
      MembersInjector<AdDetailBlockSecond> adCoverBlockInjector) {
    // The injector reaches the module unchanged, and a null result throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.provideVanGoghDynamicAdCoverBlock(adCoverBlockInjector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
