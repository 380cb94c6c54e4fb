/*
 * Supplies the ViewHolderFactory from FeedViewHolderModule2.provideLiveTabHolderFactory. It passes
 * the FeedLiveFragment resolved from fragmentProvider on each get(), and the module's result must
 * be non-null or a NullPointerException is thrown.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.feed.FeedLiveFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubTabViewHolderFactory implements Factory<ViewHolderFactory> {
   private final FeedViewHolderModule2 module;
   /**
    * The fragment itself is a dependency, so this binding can only be satisfied in a graph that
    * can supply a FeedLiveFragment.
    */
   private final Provider<FeedLiveFragment> fragmentProvider;

   public SubTabViewHolderFactory(FeedViewHolderModule2 module, Provider<FeedLiveFragment> fragmentProvider) {
      this.module = module;
      this.fragmentProvider = fragmentProvider;
   }

   public static SubTabViewHolderFactory create(FeedViewHolderModule2 module, Provider<FeedLiveFragment> fragmentProvider) {
      return new SubTabViewHolderFactory(module, fragmentProvider);
   }

   public static ViewHolderFactory provideSubTabFactory(FeedViewHolderModule2 module, FeedLiveFragment fragment) {
      return Preconditions.checkNotNull(module.provideLiveTabHolderFactory(fragment), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ViewHolderFactory get() {
      return provideSubTabFactory(this.module, this.fragmentProvider.get());
   }
}
