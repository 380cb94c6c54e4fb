/*
 * Obtains the DetailPlayerDataBlock members injector from
 * DetailBlocksModule.provideDetailPlayerDataBlock, feeding it the injector taken from the stored
 * provider. The static helper performs the call and the null check, and get() simply forwards to
 * it.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.detail.ui.block.DetailPlayerDataBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailPlayerDataBlockFactory2 implements Factory<MembersInjector> {
  /**
   * Holds the DetailBlocksModule instance despite its name; it must be set before get() is called.
   */
  private final DetailBlocksModule provider;

  private final Provider<MembersInjector<DetailPlayerDataBlock>> injectorProvider;

  @Override
  public MembersInjector get() {
    // A fresh provider read and module call happen on every invocation.
    return provideDetailPlayerDataBlock(provider, injectorProvider.get());
  }

  public DetailPlayerDataBlockFactory2(DetailBlocksModule provider,
      Provider<MembersInjector<DetailPlayerDataBlock>> injectorProvider) {
    this.provider = provider;
    this.injectorProvider = injectorProvider;
  }

  public static DetailPlayerDataBlockFactory2 create(DetailBlocksModule provider,
      Provider<MembersInjector<DetailPlayerDataBlock>> injectorProvider) {
    return new DetailPlayerDataBlockFactory2(provider, injectorProvider);
  }

  public static MembersInjector provideDetailPlayerDataBlock(DetailBlocksModule instance,
      MembersInjector<DetailPlayerDataBlock> injector) {
    // A null from the module results in a NullPointerException carrying this message, not in a
    // null return.
    return Preconditions.checkNotNull(instance.provideDetailPlayerDataBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
