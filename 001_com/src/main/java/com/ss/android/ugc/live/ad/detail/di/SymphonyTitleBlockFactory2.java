/*
 * Hands out the SymphonyTitleBlock injector by calling
 * DetailBlocksModule.provideSymphonyTitleBlock with the injector from the stored provider. The
 * static helper does the call and the non-null check, and get() forwards to it.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.ad.detail.ui.block.SymphonyTitleBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SymphonyTitleBlockFactory2 implements Factory<MembersInjector> {
  /**
   * Despite the name, this is the DetailBlocksModule whose method supplies the result.
   */
  private final DetailBlocksModule provider;

  private final Provider<MembersInjector<SymphonyTitleBlock>> injectorProvider;

  @Override
  public MembersInjector get() {
    // Both the provider and the module are consulted afresh on every call.
    return provideSymphonyTitleBlock(provider, injectorProvider.get());
  }

  public SymphonyTitleBlockFactory2(DetailBlocksModule provider,
      Provider<MembersInjector<SymphonyTitleBlock>> injectorProvider) {
    this.provider = provider;
    this.injectorProvider = injectorProvider;
  }

  public static SymphonyTitleBlockFactory2 create(DetailBlocksModule provider,
      Provider<MembersInjector<SymphonyTitleBlock>> injectorProvider) {
    return new SymphonyTitleBlockFactory2(provider, injectorProvider);
  }

  public static MembersInjector provideSymphonyTitleBlock(DetailBlocksModule instance,
      MembersInjector<SymphonyTitleBlock> injector) {
    // Throws NullPointerException with this message rather than returning null from the module.
    return Preconditions.checkNotNull(instance.provideSymphonyTitleBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
