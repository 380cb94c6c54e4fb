/*
 * Factory for the DetailPlayerCacheBlock entry of DetailBlocksModule's block map. Each get() asks
 * injectorProvider for the block's MembersInjector, routes it through the module's
 * provideDetailPlayerCacheBlock, and returns the result once it is known to be non-null.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.detail.ui.block.DetailPlayerCacheBlock;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailBlocksModule_ProvideDetailPlayerCacheBlockFactory implements Factory<MembersInjector> {
  private final DetailBlocksModule module;

  /**
   * Queried anew on each get(); the constructor only stores it.
   */
  private final Provider<MembersInjector<DetailPlayerCacheBlock>> injectorProvider;

  public DetailBlocksModule_ProvideDetailPlayerCacheBlockFactory(
      DetailBlocksModule module, Provider<MembersInjector<DetailPlayerCacheBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    return provideDetailPlayerCacheBlock(module, injectorProvider.get());
  }

  /**
   * Same as calling the constructor; it resolves no dependencies up front.
   */
  public static DetailBlocksModule_ProvideDetailPlayerCacheBlockFactory create(
      DetailBlocksModule module, Provider<MembersInjector<DetailPlayerCacheBlock>> injectorProvider) {
    return new DetailBlocksModule_ProvideDetailPlayerCacheBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideDetailPlayerCacheBlock(
      DetailBlocksModule module, MembersInjector<DetailPlayerCacheBlock> injector) {
    // Rejects a null return with NullPointerException and this message, so the map never holds a
    // null entry from here.
    return Preconditions.checkNotNull(module.provideDetailPlayerCacheBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
