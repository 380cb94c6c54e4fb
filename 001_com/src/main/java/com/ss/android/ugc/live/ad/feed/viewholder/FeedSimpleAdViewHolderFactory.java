/*
 * Dagger factory for the simple feed ad ViewHolderFactory. It holds the module and two Providers.
 * Each get() takes a FeedDataManager and a DislikeRepository and hands them to
 * provideFeedSimpleAdViewHolder, which returns a new lambda on every call.
 */
package com.ss.android.ugc.live.ad.feed.viewholder;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedSimpleAdViewHolderFactory implements Factory<ViewHolderFactory> {
  private final FeedAdViewHolderModule module;

  private final Provider<FeedDataManager> adProvider;

  private final Provider<DislikeRepository> dislikeProvider;

  public FeedSimpleAdViewHolderFactory(FeedAdViewHolderModule module,
      Provider<FeedDataManager> adProvider, Provider<DislikeRepository> dislikeProvider) {
    this.module = module;
    this.adProvider = adProvider;
    this.dislikeProvider = dislikeProvider;
  }

  @Override
  
  public ViewHolderFactory get() {
    // The Providers are queried on every get(), not in the constructor, so each call may see fresh
    // instances if they are unscoped.
    return provideFeedSimpleAdFactory(module, adProvider.get(), dislikeProvider.get());
  }

  public static FeedSimpleAdViewHolderFactory create(FeedAdViewHolderModule module,
      Provider<FeedDataManager> adProvider, Provider<DislikeRepository> dislikeProvider) {
    return new FeedSimpleAdViewHolderFactory(module, adProvider, dislikeProvider);
  }

  public static ViewHolderFactory provideFeedSimpleAdFactory(FeedAdViewHolderModule module,
      FeedDataManager feedDataManager, DislikeRepository dislikeRepository) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideFeedSimpleAdViewHolder(feedDataManager, dislikeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
