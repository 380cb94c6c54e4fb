/*
 * Exposes the MembersInjector for CircleInfoBlock as a raw MembersInjector, the value type of the
 * BlockKey map that BlockModule contributes to. get() resolves the typed injector, and
 * BlockModule.provideCircleInfoBlock returns it unchanged after a null check.
 */
package com.ss.android.ugc.live.moment.di;

import com.ss.android.ugc.live.moment.block.CircleInfoBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleInfoBlockFactory implements Factory<MembersInjector>  {
  private final MomentModule.BlockModule module;

  private final Provider<MembersInjector<CircleInfoBlock>> injectorProvider;

  public CircleInfoBlockFactory(MomentModule.BlockModule module,
      Provider<MembersInjector<CircleInfoBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The typed injector is fetched afresh on each call. The raw return type drops the generic
    // parameter, so callers must apply it to a CircleInfoBlock.
    return provideCircleInfoBlock(module, injectorProvider.get());
  }

  public static CircleInfoBlockFactory create(MomentModule.BlockModule module,
      Provider<MembersInjector<CircleInfoBlock>> injectorProvider) {
    return new CircleInfoBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideCircleInfoBlock(MomentModule.BlockModule instance,
      MembersInjector<CircleInfoBlock> injector) {
    return Preconditions.checkNotNull(instance.provideCircleInfoBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
