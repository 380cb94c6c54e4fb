/*
 * Supplies the ViewHolderFactory returned by FeedViewHolderModule2.provideFeedEmptyHolderFactory,
 * which takes no dependencies. get() only forwards the stored module, and a null result becomes a
 * NullPointerException.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveGapViewHolderFactory implements Factory<ViewHolderFactory> {
   private final FeedViewHolderModule2 module;

   public LiveGapViewHolderFactory(FeedViewHolderModule2 module) {
      this.module = module;
   }

   public static LiveGapViewHolderFactory create(FeedViewHolderModule2 module) {
      return new LiveGapViewHolderFactory(module);
   }

   /**
    * The module method called here is provideFeedEmptyHolderFactory.
    */
   public static ViewHolderFactory provideLiveGapFactory(FeedViewHolderModule2 module) {
      return Preconditions.checkNotNull(module.provideFeedEmptyHolderFactory(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ViewHolderFactory get() {
      return provideLiveGapFactory(this.module);
   }
}
