/*
 * Supplies the DetailPlayerControllerBlock injector by calling provideDetailPlayerControllerBlock
 * on a DetailBlocksModule with the value from the stored provider. get() and the static helper
 * share one path, and the helper throws if the module returns null.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.detail.ui.block.DetailPlayerControllerBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailPlayerControllerBlockFactory2 implements Factory<MembersInjector> {
  /**
   * Named provider, but it holds the DetailBlocksModule instance whose method is called, not a
   * javax Provider.
   */
  private final DetailBlocksModule provider;

  private final Provider<MembersInjector<DetailPlayerControllerBlock>> injectorProvider;

  @Override
  public MembersInjector get() {
    // Both the provider lookup and the module call run again on each get(); nothing is kept
    // between calls.
    return provideDetailPlayerControllerBlock(provider, injectorProvider.get());
  }

  public DetailPlayerControllerBlockFactory2(DetailBlocksModule provider,
      Provider<MembersInjector<DetailPlayerControllerBlock>> injectorProvider) {
    this.provider = provider;
    this.injectorProvider = injectorProvider;
  }

  public static DetailPlayerControllerBlockFactory2 create(DetailBlocksModule provider,
      Provider<MembersInjector<DetailPlayerControllerBlock>> injectorProvider) {
    return new DetailPlayerControllerBlockFactory2(provider, injectorProvider);
  }

  public static MembersInjector provideDetailPlayerControllerBlock(DetailBlocksModule instance,
      MembersInjector<DetailPlayerControllerBlock> injector) {
    // checkNotNull throws NullPointerException with this message when the module method returns
    // null.
    return Preconditions.checkNotNull(instance.provideDetailPlayerControllerBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
