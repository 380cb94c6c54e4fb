/*
 * Factory for the SymphonyTitleBlock binding of AdDetailModule. get() pulls the block's
 * MembersInjector from the provider, passes it to module.provideSymphonyTitleBlock, and returns
 * the value after a null check.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.ad.detail.di.AdDetailModules.AdDetailModule;
import com.ss.android.ugc.live.ad.detail.ui.block.SymphonyTitleBlock;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SymphonyTitleBlockFactory implements Factory<MembersInjector> {
  private final AdDetailModule module;

  /**
   * Supplies the SymphonyTitleBlock injector and is asked again on each get().
   */
  private final Provider<MembersInjector<SymphonyTitleBlock>> providerProvider;

  public SymphonyTitleBlockFactory(
      AdDetailModule module, Provider<MembersInjector<SymphonyTitleBlock>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public MembersInjector get() {
    return provideSymphonyTitleBlock(module, providerProvider.get());
  }

  /**
   * Builds the factory the same way the constructor does; lookups wait for get().
   */
  public static SymphonyTitleBlockFactory create(
      AdDetailModule module, Provider<MembersInjector<SymphonyTitleBlock>> provider) {
    return new SymphonyTitleBlockFactory(module, provider);
  }

  public static MembersInjector provideSymphonyTitleBlock(
      AdDetailModule module, MembersInjector<SymphonyTitleBlock> injector) {
    // If the module gives null, this throws NullPointerException with the message below.
    return Preconditions.checkNotNull(module.provideSymphonyTitleBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
