/*
 * Supplies the ViewHolderFactory for FeedFlashAuthorRankViewHolder by passing a MembersInjector
 * for that holder to FeedViewHolderModule4.provideFlashAuthorRankHolder on each get(), and rejects
 * a null result.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.feed.adapter.flash.FeedFlashAuthorRankViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedFlashRankViewHolderFactory
    implements Factory<ViewHolderFactory> {
  private final FeedViewHolderModule4 module;

  /**
   * A Dagger MembersInjector fills the injectable fields and methods of an instance that already
   * exists; the module receives it unchanged.
   */
  private final Provider<MembersInjector<FeedFlashAuthorRankViewHolder>> injectorProvider;

  @Override
  public ViewHolderFactory get() {
    return provideFeedFlashRankViewHolder(module, injectorProvider.get());
  }

  public FeedFlashRankViewHolderFactory(FeedViewHolderModule4 module,
      Provider<MembersInjector<FeedFlashAuthorRankViewHolder>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  public static FeedFlashRankViewHolderFactory create(FeedViewHolderModule4 module,
      Provider<MembersInjector<FeedFlashAuthorRankViewHolder>> injectorProvider) {
    return new FeedFlashRankViewHolderFactory(module, injectorProvider);
  }

  public static ViewHolderFactory provideFeedFlashRankViewHolder(FeedViewHolderModule4 instance,
      MembersInjector<FeedFlashAuthorRankViewHolder> injector) {
    // A null return from the module throws NullPointerException with the message below instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideFlashAuthorRankHolder(injector),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
