/*
 * Supplies the raw MembersInjector stored under FeedDetailBlock's BlockKey. Each get() reads the
 * typed injector from its provider and passes it through BlockModule.provideMomentDetailBlock,
 * which returns the same object, then null-checks it.
 */
package com.ss.android.ugc.live.moment.di;

import com.ss.android.ugc.live.moment.block.FeedDetailBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MomentDetailBlockFactory implements Factory<MembersInjector>  {
  private final MomentModule.BlockModule module;

  private final Provider<MembersInjector<FeedDetailBlock>> injectorProvider;

  public MomentDetailBlockFactory(MomentModule.BlockModule module,
      Provider<MembersInjector<FeedDetailBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // Nothing is cached: the injector provider is consulted on every call. The raw return type
    // means the caller must supply a FeedDetailBlock when injecting.
    return provideMomentDetailBlock(module, injectorProvider.get());
  }

  public static MomentDetailBlockFactory create(MomentModule.BlockModule module,
      Provider<MembersInjector<FeedDetailBlock>> injectorProvider) {
    return new MomentDetailBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideMomentDetailBlock(MomentModule.BlockModule instance,
      MembersInjector<FeedDetailBlock> injector) {
    return Preconditions.checkNotNull(instance.provideMomentDetailBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
