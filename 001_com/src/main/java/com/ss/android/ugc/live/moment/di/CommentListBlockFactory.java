/*
 * Hands Dagger the injector for CommentListBlock as a raw MembersInjector for the map keyed by
 * BlockKey that BlockModule builds. The module method returns the injector it receives, so get()
 * forwards the provider's value after a null check.
 */
package com.ss.android.ugc.live.moment.di;

import com.ss.android.ugc.live.detail.comment.CommentListBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentListBlockFactory implements Factory<MembersInjector>  {
  private final MomentModule.BlockModule module;

  private final Provider<MembersInjector<CommentListBlock>> injectorProvider;

  public CommentListBlockFactory(MomentModule.BlockModule module,
      Provider<MembersInjector<CommentListBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    return provideCommentListBlock(module, injectorProvider.get());
  }

  public static CommentListBlockFactory create(MomentModule.BlockModule module,
      Provider<MembersInjector<CommentListBlock>> injectorProvider) {
    return new CommentListBlockFactory(module, injectorProvider);
  }

  /**
   * Usable without a factory instance when the caller already has the typed injector. Returning
   * the raw MembersInjector drops the CommentListBlock type.
   */
  public static MembersInjector provideCommentListBlock(MomentModule.BlockModule instance,
      MembersInjector<CommentListBlock> injector) {
    return Preconditions.checkNotNull(instance.provideCommentListBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
