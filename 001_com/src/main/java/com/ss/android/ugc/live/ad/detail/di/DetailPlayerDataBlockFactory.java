/*
 * Factory for the DetailPlayerDataBlock binding of AdDetailModule. Each get() obtains the
 * MembersInjector from its provider, gives it to module.provideDetailPlayerDataBlock, and returns
 * the non-null result.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.ad.detail.di.AdDetailModules.AdDetailModule;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerDataBlock;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailPlayerDataBlockFactory implements Factory<MembersInjector> {
  private final AdDetailModule module;

  /**
   * Asked for the injector on every get() call; the constructor does not call it.
   */
  private final Provider<MembersInjector<DetailPlayerDataBlock>> providerProvider;

  public DetailPlayerDataBlockFactory(
      AdDetailModule module, Provider<MembersInjector<DetailPlayerDataBlock>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public MembersInjector get() {
    return provideDetailPlayerDataBlock(module, providerProvider.get());
  }

  /**
   * Same effect as the constructor: it only stores references and resolves nothing ahead of get().
   */
  public static DetailPlayerDataBlockFactory create(
      AdDetailModule module, Provider<MembersInjector<DetailPlayerDataBlock>> provider) {
    return new DetailPlayerDataBlockFactory(module, provider);
  }

  public static MembersInjector provideDetailPlayerDataBlock(
      AdDetailModule module, MembersInjector<DetailPlayerDataBlock> injector) {
    // Null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideDetailPlayerDataBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
