/*
 * Factory for the SymphonyDescBlock binding of AdDetailModule. get() asks the provider for the
 * block's MembersInjector, passes it to module.provideSymphonyDescBlock, and returns the checked
 * result.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.ad.detail.di.AdDetailModules.AdDetailModule;
import com.ss.android.ugc.live.ad.detail.ui.block.SymphonyDescBlock;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SymphonyDescBlockFactory implements Factory<MembersInjector> {
  private final AdDetailModule module;

  /**
   * The SymphonyDescBlock injector provider; it is consulted afresh on every get().
   */
  private final Provider<MembersInjector<SymphonyDescBlock>> providerProvider;

  public SymphonyDescBlockFactory(
      AdDetailModule module, Provider<MembersInjector<SymphonyDescBlock>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public MembersInjector get() {
    return provideSymphonyDescBlock(module, providerProvider.get());
  }

  /**
   * Creates the factory exactly as the constructor would, with no work beyond storing the
   * arguments.
   */
  public static SymphonyDescBlockFactory create(
      AdDetailModule module, Provider<MembersInjector<SymphonyDescBlock>> provider) {
    return new SymphonyDescBlockFactory(module, provider);
  }

  public static MembersInjector provideSymphonyDescBlock(
      AdDetailModule module, MembersInjector<SymphonyDescBlock> injector) {
    // Throws NullPointerException with this message when the module method yields null.
    return Preconditions.checkNotNull(module.provideSymphonyDescBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
