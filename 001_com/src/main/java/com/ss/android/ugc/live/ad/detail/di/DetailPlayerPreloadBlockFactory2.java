/*
 * Routes the DetailPlayerPreloadBlock injector through
 * DetailBlocksModule.provideDetailPlayerPreloadBlock so it can be bound. get() reads the stored
 * provider and forwards to the static helper, which calls the module and refuses a null result.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.detail.ui.block.DetailPlayerPreloadBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailPlayerPreloadBlockFactory2 implements Factory<MembersInjector> {
  /**
   * Holds the module object; it is named provider but is not a javax Provider.
   */
  private final DetailBlocksModule provider;

  private final Provider<MembersInjector<DetailPlayerPreloadBlock>> injectorProvider;

  @Override
  public MembersInjector get() {
    // There is no caching, so each call repeats the provider lookup and the module method.
    return provideDetailPlayerPreloadBlock(provider, injectorProvider.get());
  }

  public DetailPlayerPreloadBlockFactory2(DetailBlocksModule provider,
      Provider<MembersInjector<DetailPlayerPreloadBlock>> injectorProvider) {
    this.provider = provider;
    this.injectorProvider = injectorProvider;
  }

  public static DetailPlayerPreloadBlockFactory2 create(DetailBlocksModule provider,
      Provider<MembersInjector<DetailPlayerPreloadBlock>> injectorProvider) {
    return new DetailPlayerPreloadBlockFactory2(provider, injectorProvider);
  }

  public static MembersInjector provideDetailPlayerPreloadBlock(DetailBlocksModule instance,
      MembersInjector<DetailPlayerPreloadBlock> injector) {
    // When the module returns null, checkNotNull throws NullPointerException instead of passing
    // the null on.
    return Preconditions.checkNotNull(instance.provideDetailPlayerPreloadBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
