/*
 * Dagger factory that asks AdBlockModule.provideCommentListBlock for its binding, giving it the
 * CommentListBlock MembersInjector taken from the stored provider. create only wraps its two
 * arguments in a new instance. get reads the provider and calls the module each time it is
 * invoked, and no value is kept between calls.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.ad.detail.di.AdDetailModule.AdBlockModule;
import com.ss.android.ugc.live.detail.comment.CommentListBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentListBlockFactory implements Factory<MembersInjector> {
  private final AdBlockModule module;

  private final Provider<MembersInjector<CommentListBlock>> injectorProvider;

  @Override
  public MembersInjector get() {
    return provideCommentListBlock(module, injectorProvider.get());
  }

  public CommentListBlockFactory(AdBlockModule module, Provider<MembersInjector<CommentListBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  public static CommentListBlockFactory create(AdBlockModule module,
      Provider<MembersInjector<CommentListBlock>> injectorProvider) {
    return new CommentListBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideCommentListBlock(AdBlockModule instance,
      MembersInjector<CommentListBlock> injector) {
    // checkNotNull turns a null from the module into a NullPointerException with this message
    // instead of handing null to the graph.
    return Preconditions.checkNotNull(instance.provideCommentListBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
