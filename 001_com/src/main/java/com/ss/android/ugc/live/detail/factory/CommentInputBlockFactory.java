/*
 * Dagger factory that yields the CommentInputBlock members injector. It hands the injector from
 * its provider to the block module's provideCommentInputBlock. get() asks the provider again on
 * every call and keeps no cached result of its own.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.comment.CommentInputBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentInputBlockFactory implements Factory<MembersInjector> {
  private final DetailFragmentModule3.DetailBlockModule module;

  /**
   * Supplies the injector for CommentListBlock and is consulted once on each get() call.
   */
  private final Provider<MembersInjector<CommentInputBlock>> injectorProvider;

  public CommentInputBlockFactory(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<CommentInputBlock>> injectorProvider) {  
    this.module = module;  
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The injector is fetched when get() runs, not in the constructor, so the provider is resolved
    // late.
    return provideCommentInputBlock(module, injectorProvider.get());
  }

  /**
   * Does the same as the constructor and only stores the arguments.
   */
  public static CommentInputBlockFactory create(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<CommentInputBlock>> injectorProvider) {  
    return new CommentInputBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideCommentInputBlock(DetailFragmentModule3.DetailBlockModule instance,
      MembersInjector<CommentInputBlock> injector) {
    // Dagger's checkNotNull throws NullPointerException with this message when the module returns
    // null, so callers never receive null.
    return Preconditions.checkNotNull(instance.provideCommentInputBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
