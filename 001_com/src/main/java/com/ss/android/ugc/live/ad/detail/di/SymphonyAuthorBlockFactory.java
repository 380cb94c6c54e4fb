/*
 * Factory for the SymphonyAuthorBlock binding of AdDetailModule. Each get() takes the
 * MembersInjector from the provider, hands it to module.provideSymphonyAuthorBlock, and returns
 * that value after checking it is not null.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.ad.detail.di.AdDetailModules.AdDetailModule;
import com.ss.android.ugc.live.ad.detail.ui.block.SymphonyAuthorBlock;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SymphonyAuthorBlockFactory implements Factory<MembersInjector> {
  private final AdDetailModule module;

  /**
   * Provider of the SymphonyAuthorBlock injector. It is called once per get() on this factory, not
   * cached.
   */
  private final Provider<MembersInjector<SymphonyAuthorBlock>> providerProvider;

  public SymphonyAuthorBlockFactory(
      AdDetailModule module, Provider<MembersInjector<SymphonyAuthorBlock>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public MembersInjector get() {
    return provideSymphonyAuthorBlock(module, providerProvider.get());
  }

  /**
   * Equivalent to the constructor; nothing is resolved until get().
   */
  public static SymphonyAuthorBlockFactory create(
      AdDetailModule module, Provider<MembersInjector<SymphonyAuthorBlock>> provider) {
    return new SymphonyAuthorBlockFactory(module, provider);
  }

  public static MembersInjector provideSymphonyAuthorBlock(
      AdDetailModule module, MembersInjector<SymphonyAuthorBlock> injector) {
    // If the module returns null, this throws NullPointerException with the message below.
    return Preconditions.checkNotNull(module.provideSymphonyAuthorBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
