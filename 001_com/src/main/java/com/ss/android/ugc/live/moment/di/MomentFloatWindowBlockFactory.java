/*
 * Provides the raw MembersInjector for FloatWindowBlock that BlockModule contributes to the
 * BlockKey map. get() takes the typed injector from its provider, and
 * BlockModule.provideMomentFloatWindowBlock hands it back untouched after a null check.
 */
package com.ss.android.ugc.live.moment.di;

import com.ss.android.ugc.live.moment.block.FloatWindowBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MomentFloatWindowBlockFactory implements Factory<MembersInjector>  {
  private final MomentModule.BlockModule module;

  private final Provider<MembersInjector<FloatWindowBlock>> injectorProvider;

  public MomentFloatWindowBlockFactory(MomentModule.BlockModule module,
      Provider<MembersInjector<FloatWindowBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // Fetched on each call. The raw MembersInjector returned no longer lets the compiler check
    // that callers pass a FloatWindowBlock.
    return provideMomentFloatWindowBlock(module, injectorProvider.get());
  }

  public static MomentFloatWindowBlockFactory create(MomentModule.BlockModule module,
      Provider<MembersInjector<FloatWindowBlock>> injectorProvider) {
    return new MomentFloatWindowBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideMomentFloatWindowBlock(MomentModule.BlockModule instance,
      MembersInjector<FloatWindowBlock> injector) {
    return Preconditions.checkNotNull(instance.provideMomentFloatWindowBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
