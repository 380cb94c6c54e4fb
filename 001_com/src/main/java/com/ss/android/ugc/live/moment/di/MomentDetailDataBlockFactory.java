/*
 * Supplies the injector registered under MomentCommentBlock's BlockKey, though the factory and
 * module method carry a detail-data name. get() forwards the provider's
 * MembersInjector<MomentCommentBlock> through BlockModule.provideMomentDetailDataBlock, which
 * returns it unchanged.
 */
package com.ss.android.ugc.live.moment.di;

import com.ss.android.ugc.live.moment.block.MomentCommentBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MomentDetailDataBlockFactory implements Factory<MembersInjector>  {
  private final MomentModule.BlockModule module;

  /**
   * Resolved on every get() call; nothing is stored beyond the provider itself.
   */
  private final Provider<MembersInjector<MomentCommentBlock>> injectorProvider;

  public MomentDetailDataBlockFactory(MomentModule.BlockModule module,
      Provider<MembersInjector<MomentCommentBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    return provideMomentDetailDataBlock(module, injectorProvider.get());
  }

  public static MomentDetailDataBlockFactory create(MomentModule.BlockModule module,
      Provider<MembersInjector<MomentCommentBlock>> injectorProvider) {
    return new MomentDetailDataBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideMomentDetailDataBlock(MomentModule.BlockModule instance,
      MembersInjector<MomentCommentBlock> injector) {
    // Throws NullPointerException if the module yields null, since the method is not marked
    // nullable.
    return Preconditions.checkNotNull(instance.provideMomentDetailDataBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
