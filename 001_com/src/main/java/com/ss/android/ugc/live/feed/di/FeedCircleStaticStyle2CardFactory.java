/*
 * Obtains a ViewHolderFactory through FeedViewHolderModule3.provideCircleCardHolder, despite the
 * Style2 name of this class. The dislike, feed data and tab providers are kept as given and
 * resolved only inside get(). The resolved values are handed to a static method that can be used
 * on its own. That method refuses a null module result by throwing NullPointerException with the
 * quoted message.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedCircleStaticStyle2CardFactory implements Factory<ViewHolderFactory> {
    private final FeedViewHolderModule3 cardModule;
    private final Provider<DislikeRepository> dislikeManager;
    private final Provider<FeedDataManager> feedDataCenter;
    private final Provider<TabRepository> tabHelper;

    @Override
    public ViewHolderFactory get() {
        // Argument order is dislike, feed data, then tab, matching provideCircleCardHolder. A new
        // request is made to each provider on every call.
        return provideFeedCircleStaticStyle2CardFactory(this.cardModule, this.dislikeManager.get(), this.feedDataCenter.get(), this.tabHelper.get());
    }

    public static FeedCircleStaticStyle2CardFactory create(FeedViewHolderModule3 cardModule, Provider<DislikeRepository> dislikeManager, Provider<FeedDataManager> feedDataCenter, Provider<TabRepository> tabHelper) {
        return new FeedCircleStaticStyle2CardFactory(cardModule, dislikeManager, feedDataCenter, tabHelper);
    }

    public FeedCircleStaticStyle2CardFactory(FeedViewHolderModule3 cardModule, Provider<DislikeRepository> dislikeManager, Provider<FeedDataManager> feedDataCenter, Provider<TabRepository> tabHelper) {
        this.cardModule = cardModule;
        this.dislikeManager = dislikeManager;
        this.feedDataCenter = feedDataCenter;
        this.tabHelper = tabHelper;
    }

    public static ViewHolderFactory provideFeedCircleStaticStyle2CardFactory(FeedViewHolderModule3 instance, DislikeRepository dislikeRepository, FeedDataManager feedDataManager, TabRepository tabHelper) {
        return Preconditions.checkNotNull(instance.provideCircleCardHolder(dislikeRepository, feedDataManager, tabHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
