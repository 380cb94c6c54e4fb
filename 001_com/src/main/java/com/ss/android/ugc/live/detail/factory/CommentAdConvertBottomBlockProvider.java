/*
 * Produces a MembersInjector by passing an injector typed for EmptyViewBlock to the module's
 * provideCommentAdConvertBottomBlock. get() reads that injector from injectorProvider and hands
 * it, with the module stored at construction, to the static provide method, which refuses to
 * return null.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.ad.detail.view.EmptyViewBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentAdConvertBottomBlockProvider implements Factory<MembersInjector> {
   private final DetailModules.DetailBlockModule module;
   /**
    * The injector supplied here is for EmptyViewBlock, and it is what the module's comment-ad
    * provide method receives.
    */
   private final Provider<MembersInjector<EmptyViewBlock>> injectorProvider;

   @Override
   public MembersInjector get() {
      // injectorProvider is asked again on every call, so sharing depends on its binding.
      return provideCommentAdConvertBottomBlock(this.module, this.injectorProvider.get());
   }

   public CommentAdConvertBottomBlockProvider(DetailModules.DetailBlockModule module, Provider<MembersInjector<EmptyViewBlock>> injectorProvider) {
      this.module = module;
      this.injectorProvider = injectorProvider;
   }

   public static CommentAdConvertBottomBlockProvider create(DetailModules.DetailBlockModule module, Provider<MembersInjector<EmptyViewBlock>> injectorProvider) {
      return new CommentAdConvertBottomBlockProvider(module, injectorProvider);
   }

   /**
    * Preconditions throws a NullPointerException with this message if the module returns null.
    */
   public static MembersInjector provideCommentAdConvertBottomBlock(DetailModules.DetailBlockModule instance, MembersInjector<EmptyViewBlock> commentAdConvertBottomBlock) {
      return Preconditions.checkNotNull(instance.provideCommentAdConvertBottomBlock(commentAdConvertBottomBlock), "Cannot return null from a non-@Nullable @Provides method");
   }
}
