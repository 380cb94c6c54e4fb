/*
 * Factory for the DetailPlayerBlock entry of DetailBlocksModule's block map. get() fetches the
 * block's MembersInjector from injectorProvider, passes it through the module's provider method,
 * and null-checks the result before returning it.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.detail.ui.block.DetailPlayerBlock;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailBlocksModule_ProvideDetailPlayerBlockFactory implements Factory<MembersInjector> {
  private final DetailBlocksModule module;

  /**
   * Read on every get() call, not once in the constructor, so each call sees whatever the provider
   * hands out at that moment.
   */
  private final Provider<MembersInjector<DetailPlayerBlock>> injectorProvider;

  public DetailBlocksModule_ProvideDetailPlayerBlockFactory(
      DetailBlocksModule module, Provider<MembersInjector<DetailPlayerBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    return provideDetailPlayerBlock(module, injectorProvider.get());
  }

  /**
   * Equivalent to the constructor; it only stores the two arguments, and nothing is resolved until
   * get().
   */
  public static DetailBlocksModule_ProvideDetailPlayerBlockFactory create(
      DetailBlocksModule module, Provider<MembersInjector<DetailPlayerBlock>> injectorProvider) {
    return new DetailBlocksModule_ProvideDetailPlayerBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideDetailPlayerBlock(
      DetailBlocksModule module, MembersInjector<DetailPlayerBlock> injector) {
    // A null result from the module throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideDetailPlayerBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
