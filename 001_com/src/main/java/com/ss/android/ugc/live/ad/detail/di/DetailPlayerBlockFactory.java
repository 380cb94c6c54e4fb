/*
 * Factory for the DetailPlayerBlock binding of AdDetailModule. get() takes the block's
 * MembersInjector from the stored provider, passes it to module.provideDetailPlayerBlock, and
 * returns the checked result.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.ad.detail.di.AdDetailModules.AdDetailModule;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerBlock;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailPlayerBlockFactory implements Factory<MembersInjector> {
  private final AdDetailModule module;

  /**
   * The injector provider. It is consulted each time get() runs, so nothing is fixed at
   * construction.
   */
  private final Provider<MembersInjector<DetailPlayerBlock>> providerProvider;

  public DetailPlayerBlockFactory(
      AdDetailModule module, Provider<MembersInjector<DetailPlayerBlock>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public MembersInjector get() {
    return provideDetailPlayerBlock(module, providerProvider.get());
  }

  /**
   * Only wraps the arguments in a new factory; no dependency is resolved until get().
   */
  public static DetailPlayerBlockFactory create(
      AdDetailModule module, Provider<MembersInjector<DetailPlayerBlock>> provider) {
    return new DetailPlayerBlockFactory(module, provider);
  }

  public static MembersInjector provideDetailPlayerBlock(
      AdDetailModule module, MembersInjector<DetailPlayerBlock> injector) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(module.provideDetailPlayerBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
