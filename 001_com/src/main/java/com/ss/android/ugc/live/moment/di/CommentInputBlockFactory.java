/*
 * Supplies the raw MembersInjector registered under CommentInputBlock's BlockKey. get() pulls the
 * typed injector from its provider, and BlockModule.provideCommentInputBlock passes it through as
 * is.
 */
package com.ss.android.ugc.live.moment.di;

import com.ss.android.ugc.live.detail.comment.CommentInputBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentInputBlockFactory implements Factory<MembersInjector>  {
  private final MomentModule.BlockModule module;

  /**
   * Source of the injector for CommentInputBlock; it is read on each get() call instead of being
   * stored.
   */
  private final Provider<MembersInjector<CommentInputBlock>> injectorProvider;

  public CommentInputBlockFactory(MomentModule.BlockModule module,
      Provider<MembersInjector<CommentInputBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    return provideCommentInputBlock(module, injectorProvider.get());
  }

  public static CommentInputBlockFactory create(MomentModule.BlockModule module,
      Provider<MembersInjector<CommentInputBlock>> injectorProvider) {
    return new CommentInputBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideCommentInputBlock(MomentModule.BlockModule instance,
      MembersInjector<CommentInputBlock> injector) {
    // Rejects a null injector with NullPointerException, since the providing method is not marked
    // nullable.
    return Preconditions.checkNotNull(instance.provideCommentInputBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
