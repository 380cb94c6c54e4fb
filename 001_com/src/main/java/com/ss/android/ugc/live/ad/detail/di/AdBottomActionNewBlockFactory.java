/*
 * Supplies the MembersInjector for AdBottomActionNewBlock by calling
 * AdDetailModule.AdBlockModule.provideAdBottomActionNewBlock with the injector from the stored
 * provider. The static helper does the module call and throws if it gets null back, so get() and
 * direct callers share the same check.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.ad.detail.ui.block.AdBottomActionNewBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdBottomActionNewBlockFactory implements Factory<MembersInjector> {
  private final AdDetailModule.AdBlockModule module;

  private final Provider<MembersInjector<AdBottomActionNewBlock>> injectorProvider;

  public AdBottomActionNewBlockFactory(AdDetailModule.AdBlockModule module,
      Provider<MembersInjector<AdBottomActionNewBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The provider is read anew on each call; this factory keeps no result between calls.
    return provideAdBottomActionNewBlock(module, injectorProvider.get());
  }

  public static AdBottomActionNewBlockFactory create(AdDetailModule.AdBlockModule module,
      Provider<MembersInjector<AdBottomActionNewBlock>> injectorProvider) {
    return new AdBottomActionNewBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideAdBottomActionNewBlock(AdDetailModule.AdBlockModule instance,
      MembersInjector<AdBottomActionNewBlock> injector) {
    // The module method hands its argument straight back, so a NullPointerException with this
    // message means the supplied injector was null.
    return Preconditions.checkNotNull(instance.provideAdBottomActionNewBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
