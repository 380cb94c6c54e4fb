/*
 * Supplies, as a Dagger Factory, the raw MembersInjector that
 * MinorDetailBlockModule.provideAdBottomNameBlock builds from an injector for AdBottomNameBlock.
 * On each get() the injector is taken from its provider and handed, with the held module, to the
 * static provide method, which rejects a null result.
 */
package com.ss.android.ugc.live.minor.detail.injection;

import com.ss.android.ugc.live.ad.detail.ui.block.AdBottomNameBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdBottomNameBlockFactory implements Factory<MembersInjector> {
  /**
   * Module whose provideAdBottomNameBlock does the real work; the field is final, so every get()
   * delegates to this same instance.
   */
  private final MinorDetailModule.MinorDetailBlockModule module;

  private final javax.inject.Provider<MembersInjector<AdBottomNameBlock>> adBottomNameInjectorProvider;

  public AdBottomNameBlockFactory(MinorDetailModule.MinorDetailBlockModule module,
      javax.inject.Provider<MembersInjector<AdBottomNameBlock>> adBottomNameInjectorProvider) {
    this.module = module;
    this.adBottomNameInjectorProvider = adBottomNameInjectorProvider;
  }

  @Override
  public MembersInjector get() {
    return provideAdBottomNameBlock(module, adBottomNameInjectorProvider.get());
  }

  public static AdBottomNameBlockFactory create(MinorDetailModule.MinorDetailBlockModule module,
      javax.inject.Provider<MembersInjector<AdBottomNameBlock>> adBottomNameInjectorProvider) {
    return new AdBottomNameBlockFactory(module, adBottomNameInjectorProvider);
  }

  public static MembersInjector provideAdBottomNameBlock(
      MinorDetailModule.MinorDetailBlockModule instance,
      MembersInjector<AdBottomNameBlock> adBottomNameInjector) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, so a completed call never yields null.
    return Preconditions.checkNotNull(instance.provideAdBottomNameBlock(adBottomNameInjector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
