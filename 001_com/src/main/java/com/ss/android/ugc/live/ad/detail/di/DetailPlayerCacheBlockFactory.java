/*
 * Factory for the DetailPlayerCacheBlock binding of AdDetailModule. Each get() fetches the
 * MembersInjector from the provider, feeds it to module.provideDetailPlayerCacheBlock, and returns
 * that value after confirming it is not null.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.ad.detail.di.AdDetailModules.AdDetailModule;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerCacheBlock;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailPlayerCacheBlockFactory implements Factory<MembersInjector> {
  private final AdDetailModule module;

  /**
   * Supplies the injector; it is read per get() call rather than held as a resolved value.
   */
  private final Provider<MembersInjector<DetailPlayerCacheBlock>> providerProvider;

  public DetailPlayerCacheBlockFactory(
      AdDetailModule module, Provider<MembersInjector<DetailPlayerCacheBlock>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public MembersInjector get() {
    return provideDetailPlayerCacheBlock(module, providerProvider.get());
  }

  /**
   * Equivalent to the constructor; it stores the module and provider and does no other work.
   */
  public static DetailPlayerCacheBlockFactory create(
      AdDetailModule module, Provider<MembersInjector<DetailPlayerCacheBlock>> provider) {
    return new DetailPlayerCacheBlockFactory(module, provider);
  }

  public static MembersInjector provideDetailPlayerCacheBlock(
      AdDetailModule module, MembersInjector<DetailPlayerCacheBlock> injector) {
    // A null from the module surfaces here as NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideDetailPlayerCacheBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
