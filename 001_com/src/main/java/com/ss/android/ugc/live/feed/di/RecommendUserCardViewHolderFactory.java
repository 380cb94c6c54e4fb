/*
 * Supplies a ViewHolderFactory by resolving a MembersInjector for RecommendUserCardViewHolder plus
 * dislike, feed data and tab dependencies, then forwarding them to
 * FeedViewHolderModule.provideFollowVideoHolder. The constructor stores the providers. get
 * resolves them and delegates to the static provideRecommendUserCardViewHolder, which turns a null
 * result into an exception.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.adapter.follow.RecommendUserCardViewHolder;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get resolves all four providers again and calls the module again; this class keeps no built
 * value.
 */
public final class RecommendUserCardViewHolderFactory implements Factory<ViewHolderFactory> {
  private final FeedViewHolderModule module;

  /**
   * A MembersInjector fills the injectable fields of an instance it is given. This class only
   * passes the injector along and applies it to nothing, so any field injection is up to the
   * module.
   */
  private final Provider<MembersInjector<RecommendUserCardViewHolder>> membersInjectorProvider;

  private final Provider<DislikeRepository> dislikeProvider;

  private final Provider<FeedDataManager> feedAdProvider;

  private final Provider<TabRepository> tabProvider;

  public RecommendUserCardViewHolderFactory(FeedViewHolderModule module, Provider<MembersInjector<RecommendUserCardViewHolder>> membersInjectorProvider, Provider<DislikeRepository> dislikeProvider, Provider<FeedDataManager> feedAdProvider, Provider<TabRepository> tabProvider) {
    this.module = module;
    this.membersInjectorProvider = membersInjectorProvider;
    this.dislikeProvider = dislikeProvider;
    this.feedAdProvider = feedAdProvider;
    this.tabProvider = tabProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // Providers are resolved in parameter order, starting with the members injector. A failure in
    // one skips the rest and the module call.
    return provideRecommendUserCardViewHolder(module, membersInjectorProvider.get(), dislikeProvider.get(), feedAdProvider.get(), tabProvider.get());
  }

  public static RecommendUserCardViewHolderFactory create(FeedViewHolderModule module, Provider<MembersInjector<RecommendUserCardViewHolder>> membersInjectorProvider, Provider<DislikeRepository> dislikeProvider, Provider<FeedDataManager> feedAdProvider, Provider<TabRepository> tabProvider) {
    return new RecommendUserCardViewHolderFactory(module, membersInjectorProvider, dislikeProvider, feedAdProvider, tabProvider);
  }

  /**
   * Callable with values already resolved. A null from provideFollowVideoHolder becomes a
   * NullPointerException with the message shown, and a null instance fails at the call.
   */
  public static ViewHolderFactory provideRecommendUserCardViewHolder(FeedViewHolderModule instance, MembersInjector<RecommendUserCardViewHolder> membersInjectorProvider, DislikeRepository dislikeProvider, FeedDataManager feedAdProvider, TabRepository tabProvider) {
    return Preconditions.checkNotNull(instance.provideFollowVideoHolder(membersInjectorProvider, dislikeProvider, feedAdProvider, tabProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
