/*
 * Supplies the AdVideoTrackingBlock injector by calling
 * DetailBlocksModule.provideSymphonyHelperBlock with the injector from the stored provider.
 * Despite the class and method names, the typed value handled throughout is the
 * AdVideoTrackingBlock injector, and the static helper rejects a null result.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.ad.detail.ui.block.AdVideoTrackingBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SymphonyHelperBlockFactory2 implements Factory<MembersInjector> {
  private final DetailBlocksModule provider;

  /**
   * The type argument shows the injected block is AdVideoTrackingBlock.
   */
  private final Provider<MembersInjector<AdVideoTrackingBlock>> injectorProvider;

  @Override
  public MembersInjector get() {
    // Each get() repeats the provider read and the module call; nothing is cached here.
    return provideSymphonyHelperBlock(provider, injectorProvider.get());
  }

  public SymphonyHelperBlockFactory2(DetailBlocksModule provider,
      Provider<MembersInjector<AdVideoTrackingBlock>> injectorProvider) {
    this.provider = provider;
    this.injectorProvider = injectorProvider;
  }

  public static SymphonyHelperBlockFactory2 create(DetailBlocksModule provider,
      Provider<MembersInjector<AdVideoTrackingBlock>> injectorProvider) {
    return new SymphonyHelperBlockFactory2(provider, injectorProvider);
  }

  public static MembersInjector provideSymphonyHelperBlock(DetailBlocksModule instance,
      MembersInjector<AdVideoTrackingBlock> injector) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideSymphonyHelperBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
