/*
 * Factory for the AdDetailModule binding produced by provideSymphonyHelperBlock, whose injector
 * type is AdVideoTrackingBlock. get() fetches that MembersInjector from the provider, passes it
 * through the module method, and returns the non-null result.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.ad.detail.di.AdDetailModules.AdDetailModule;
import com.ss.android.ugc.live.ad.detail.ui.block.AdVideoTrackingBlock;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SymphonyHelperBlockFactory implements Factory<MembersInjector> {
  private final AdDetailModule module;

  /**
   * Provider of the AdVideoTrackingBlock injector. It is read on each get(), so no injector is
   * held between calls.
   */
  private final Provider<MembersInjector<AdVideoTrackingBlock>> providerProvider;

  public SymphonyHelperBlockFactory(
      AdDetailModule module, Provider<MembersInjector<AdVideoTrackingBlock>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public MembersInjector get() {
    return provideSymphonyHelperBlock(module, providerProvider.get());
  }

  /**
   * Same as the constructor; it stores the module and provider and resolves nothing ahead of
   * get().
   */
  public static SymphonyHelperBlockFactory create(
      AdDetailModule module, Provider<MembersInjector<AdVideoTrackingBlock>> provider) {
    return new SymphonyHelperBlockFactory(module, provider);
  }

  public static MembersInjector provideSymphonyHelperBlock(
      AdDetailModule module, MembersInjector<AdVideoTrackingBlock> injector) {
    // A null return from the module throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideSymphonyHelperBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
