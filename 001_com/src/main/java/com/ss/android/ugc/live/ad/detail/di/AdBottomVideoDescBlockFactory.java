/*
 * Provides the AdBottomVideoDescBlock members injector by routing the provider's value through
 * AdDetailModule.AdBlockModule.provideAdBottomVideoDescBlock. The static helper is shared by get()
 * and any direct caller, so both pass through the same null check.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.ad.detail.ui.block.AdBottomVideoDescBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdBottomVideoDescBlockFactory implements Factory<MembersInjector> {
  private final AdDetailModule.AdBlockModule module;

  /**
   * Source of the typed injector; it is read on every get() call, not just once at construction.
   */
  private final Provider<MembersInjector<AdBottomVideoDescBlock>> injectorProvider;

  public AdBottomVideoDescBlockFactory(AdDetailModule.AdBlockModule module,
      Provider<MembersInjector<AdBottomVideoDescBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // No caching: repeated get() calls repeat both the provider lookup and the module call.
    return provideAdBottomVideoDescBlock(module, injectorProvider.get());
  }

  public static AdBottomVideoDescBlockFactory create(AdDetailModule.AdBlockModule module,
      Provider<MembersInjector<AdBottomVideoDescBlock>> injectorProvider) {
    return new AdBottomVideoDescBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideAdBottomVideoDescBlock(AdDetailModule.AdBlockModule instance,
      MembersInjector<AdBottomVideoDescBlock> injector) {
    // Because the module method is an identity pass-through, a null result can only come from the
    // injector argument, and checkNotNull then throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideAdBottomVideoDescBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
