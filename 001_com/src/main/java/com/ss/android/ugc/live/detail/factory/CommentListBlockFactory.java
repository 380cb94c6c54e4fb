/*
 * Dagger factory that yields the CommentListBlock members injector by passing the provider's
 * injector through the block module's provideCommentListBlock. Nothing is cached here, so each
 * get() call goes back to both the provider and the module.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.comment.CommentListBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentListBlockFactory implements Factory<MembersInjector> {
  private final DetailFragmentModule3.DetailBlockModule module;

  private final Provider<MembersInjector<CommentListBlock>> injectorProvider;

  public CommentListBlockFactory(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<CommentListBlock>> injectorProvider) {  
    this.module = module;  
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    return provideCommentListBlock(module, injectorProvider.get());
  }

  public static CommentListBlockFactory create(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<CommentListBlock>> injectorProvider) {  
    return new CommentListBlockFactory(module, injectorProvider);
  }

  /**
   * Static, so it works without a factory instance. It routes the injector through the module and
   * turns a null result into a NullPointerException with the message below.
   */
  public static MembersInjector provideCommentListBlock(DetailFragmentModule3.DetailBlockModule instance,
      MembersInjector<CommentListBlock> injector) {
    return Preconditions.checkNotNull(instance.provideCommentListBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
