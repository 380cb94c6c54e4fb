/*
 * Dagger factory for the binding that AdBlockModule.provideAdTitleBlock builds from an
 * AdTitleBlock MembersInjector. create pairs the module with an injector provider. get pulls a
 * fresh injector from that provider on every call and passes it to the module, so this class holds
 * no result of its own.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.ad.detail.di.AdDetailModule.AdBlockModule;
import com.ss.android.ugc.live.ad.detail.ui.block.AdTitleBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdTitleBlockFactory implements Factory<MembersInjector> {
  private final AdBlockModule module;

  private final Provider<MembersInjector<AdTitleBlock>> injectorProvider;

  @Override
  public MembersInjector get() {
    return provideAdTitleBlock(module, injectorProvider.get());
  }

  public AdTitleBlockFactory(AdBlockModule module, Provider<MembersInjector<AdTitleBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  public static AdTitleBlockFactory create(AdBlockModule module,
      Provider<MembersInjector<AdTitleBlock>> injectorProvider) {
    return new AdTitleBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideAdTitleBlock(AdBlockModule instance,
      MembersInjector<AdTitleBlock> injector) {
    // The module method must not return null; if it does, checkNotNull throws a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideAdTitleBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
