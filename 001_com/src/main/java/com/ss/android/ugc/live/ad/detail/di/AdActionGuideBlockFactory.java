/*
 * Hands Dagger the MembersInjector for AdActionGuideBlock by passing it through
 * AdDetailModule.AdBlockModule.provideAdActionGuideBlock. Each get() call takes the typed injector
 * from the stored provider and routes it through the static helper, which rejects a null result.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.ad.detail.ui.block.AdActionGuideBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdActionGuideBlockFactory implements Factory<MembersInjector> {
  /**
   * Module instance whose provideAdActionGuideBlock method is called on every get(); it must be
   * non-null before the first call.
   */
  private final AdDetailModule.AdBlockModule module;

  private final Provider<MembersInjector<AdActionGuideBlock>> injectorProvider;

  public AdActionGuideBlockFactory(AdDetailModule.AdBlockModule module,
      Provider<MembersInjector<AdActionGuideBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The provider is queried again on each get() and nothing is cached here, so whether the same
    // injector comes back depends on the provider passed in.
    return provideAdActionGuideBlock(module, injectorProvider.get());
  }

  public static AdActionGuideBlockFactory create(AdDetailModule.AdBlockModule module,
      Provider<MembersInjector<AdActionGuideBlock>> injectorProvider) {
    return new AdActionGuideBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideAdActionGuideBlock(AdDetailModule.AdBlockModule instance,
      MembersInjector<AdActionGuideBlock> injector) {
    // The module method returns its argument unchanged, so a null here only comes from a null
    // injector; checkNotNull then throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAdActionGuideBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
