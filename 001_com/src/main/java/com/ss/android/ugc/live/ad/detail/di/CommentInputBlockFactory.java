/*
 * Dagger factory that feeds a CommentInputBlock MembersInjector into
 * AdBlockModule.provideCommentInputBlock and returns the result. It is built through create from
 * the module and an injector provider. Every get call asks the provider again and calls the module
 * again, so any single-instance behaviour has to come from outside this class.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.ad.detail.di.AdDetailModule.AdBlockModule;
import com.ss.android.ugc.live.detail.comment.CommentInputBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentInputBlockFactory implements Factory<MembersInjector> {
  private final AdBlockModule module;

  private final Provider<MembersInjector<CommentInputBlock>> injectorProvider;

  @Override
  public MembersInjector get() {
    return provideCommentInputBlock(module, injectorProvider.get());
  }

  public CommentInputBlockFactory(AdBlockModule module, Provider<MembersInjector<CommentInputBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  public static CommentInputBlockFactory create(AdBlockModule module,
      Provider<MembersInjector<CommentInputBlock>> injectorProvider) {
    return new CommentInputBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideCommentInputBlock(AdBlockModule instance,
      MembersInjector<CommentInputBlock> injector) {
    // A null result is rejected here with a NullPointerException, since the provides method is not
    // @Nullable.
    return Preconditions.checkNotNull(instance.provideCommentInputBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
