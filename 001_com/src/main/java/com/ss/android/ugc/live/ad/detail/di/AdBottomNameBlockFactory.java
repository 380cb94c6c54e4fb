/*
 * Passes the AdBottomNameBlock injector through
 * AdDetailModule.AdBlockModule.provideAdBottomNameBlock so it can serve as a block-map entry.
 * get() pulls from the provider and defers to the static helper, which adds the non-null check.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.ad.detail.ui.block.AdBottomNameBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdBottomNameBlockFactory implements Factory<MembersInjector> {
  private final AdDetailModule.AdBlockModule module;

  private final Provider<MembersInjector<AdBottomNameBlock>> injectorProvider;

  public AdBottomNameBlockFactory(AdDetailModule.AdBlockModule module,
      Provider<MembersInjector<AdBottomNameBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // Nothing is cached here: every get() fetches from the provider and calls the module again.
    return provideAdBottomNameBlock(module, injectorProvider.get());
  }

  public static AdBottomNameBlockFactory create(AdDetailModule.AdBlockModule module,
      Provider<MembersInjector<AdBottomNameBlock>> injectorProvider) {
    return new AdBottomNameBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideAdBottomNameBlock(AdDetailModule.AdBlockModule instance,
      MembersInjector<AdBottomNameBlock> injector) {
    // The module returns the injector it receives, so this throws only when the provider yielded
    // null.
    return Preconditions.checkNotNull(instance.provideAdBottomNameBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
