/*
 * Provides the injector registered under CommunityLikeCommentBlock's BlockKey, though the class is
 * named for a bottom block. get() fetches the typed MembersInjector<CommunityLikeCommentBlock>,
 * and BlockModule.provideMomentBottomBlock returns it unchanged as a raw MembersInjector.
 */
package com.ss.android.ugc.live.moment.di;

import com.ss.android.ugc.live.moment.block.CommunityLikeCommentBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MomentBottomBlockFactory implements Factory<MembersInjector>  {
  private final MomentModule.BlockModule module;

  /**
   * Typed injector for CommunityLikeCommentBlock, resolved on each get() call.
   */
  private final Provider<MembersInjector<CommunityLikeCommentBlock>> injectorProvider;

  public MomentBottomBlockFactory(MomentModule.BlockModule module,
      Provider<MembersInjector<CommunityLikeCommentBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    return provideMomentBottomBlock(module, injectorProvider.get());
  }

  public static MomentBottomBlockFactory create(MomentModule.BlockModule module,
      Provider<MembersInjector<CommunityLikeCommentBlock>> injectorProvider) {
    return new MomentBottomBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideMomentBottomBlock(MomentModule.BlockModule instance,
      MembersInjector<CommunityLikeCommentBlock> injector) {
    // A null return from the module throws NullPointerException with this message rather than
    // yielding a null injector.
    return Preconditions.checkNotNull(instance.provideMomentBottomBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
