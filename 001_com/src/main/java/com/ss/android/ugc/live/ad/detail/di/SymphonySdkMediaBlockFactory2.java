/*
 * Provides the SymphonySdkMediaBlock injector by passing the provider's value to
 * DetailBlocksModule.provideSymphonySdkMediaBlock. get() delegates to the static helper, so direct
 * callers of the helper get the same null check.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.ad.detail.ui.block.SymphonySdkMediaBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SymphonySdkMediaBlockFactory2 implements Factory<MembersInjector> {
  /**
   * Module instance stored under the name provider; its method is called on every get().
   */
  private final DetailBlocksModule provider;

  private final Provider<MembersInjector<SymphonySdkMediaBlock>> injectorProvider;

  @Override
  public MembersInjector get() {
    // No result is kept, so each call goes through both the provider and the module again.
    return provideSymphonySdkMediaBlock(provider, injectorProvider.get());
  }

  public SymphonySdkMediaBlockFactory2(DetailBlocksModule provider,
      Provider<MembersInjector<SymphonySdkMediaBlock>> injectorProvider) {
    this.provider = provider;
    this.injectorProvider = injectorProvider;
  }

  public static SymphonySdkMediaBlockFactory2 create(DetailBlocksModule provider,
      Provider<MembersInjector<SymphonySdkMediaBlock>> injectorProvider) {
    return new SymphonySdkMediaBlockFactory2(provider, injectorProvider);
  }

  public static MembersInjector provideSymphonySdkMediaBlock(DetailBlocksModule instance,
      MembersInjector<SymphonySdkMediaBlock> injector) {
    // A null module result is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSymphonySdkMediaBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
