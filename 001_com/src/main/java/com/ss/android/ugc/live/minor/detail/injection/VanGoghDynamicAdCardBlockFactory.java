/*
 * Supplies a raw MembersInjector that MinorDetailBlockModule.provideVanGoghDynamicAdCardBlock
 * builds from a MembersInjector for AdDetailBlockFirst. On each get() the injector is resolved
 * from its provider and passed, with the held module, to the static provide method. That method
 * turns a null result into NullPointerException.
 */
package com.ss.android.ugc.live.minor.detail.injection;

import com.ss.android.ugc.live.ad.detail.ui.block.AdDetailBlockFirst;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VanGoghDynamicAdCardBlockFactory implements Factory<MembersInjector> {
  private final MinorDetailModule.MinorDetailBlockModule module;

  /**
   * Typed for AdDetailBlockFirst, while the companion cover factory takes AdDetailBlockSecond;
   * keep the two apart when wiring.
   */
  private final javax.inject.Provider<MembersInjector<AdDetailBlockFirst>> adCardBlockInjectorProvider;

  public VanGoghDynamicAdCardBlockFactory(MinorDetailModule.MinorDetailBlockModule module,
      javax.inject.Provider<MembersInjector<AdDetailBlockFirst>> adCardBlockInjectorProvider) {
    this.module = module;
    this.adCardBlockInjectorProvider = adCardBlockInjectorProvider;
  }

  @Override
  public MembersInjector get() {
    return provideVanGoghDynamicAdCardBlock(module, adCardBlockInjectorProvider.get());
  }

  public static VanGoghDynamicAdCardBlockFactory create(
      MinorDetailModule.MinorDetailBlockModule module,
      javax.inject.Provider<MembersInjector<AdDetailBlockFirst>> adCardBlockInjectorProvider) {
    return new VanGoghDynamicAdCardBlockFactory(module, adCardBlockInjectorProvider);
  }

  public static MembersInjector provideVanGoghDynamicAdCardBlock(
      MinorDetailModule.MinorDetailBlockModule instance,
      MembersInjector<AdDetailBlockFirst> adCardBlockInjector) {
    // The injector is passed through unchanged, and a null from the module throws with this
    // message.
    return Preconditions.checkNotNull(instance.provideVanGoghDynamicAdCardBlock(adCardBlockInjector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
