/*
 * Supplies the ViewHolderFactory for community long cards. get() resolves the dislike repository,
 * feed data manager and tab repository providers and passes them, with the held
 * FeedViewHolderModule3 instance, to that module's provideCommunityCardHolder method, refusing a
 * null result.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedCommunityLongCardFactory implements Factory<ViewHolderFactory> {
    /**
     * Held as a plain instance, not a provider, because provideCommunityCardHolder is called on it
     * directly; it must be non-null by the time get() runs.
     */
    private final FeedViewHolderModule3 community;

    private final Provider<DislikeRepository> dislikeController;

    private final Provider<FeedDataManager> adRepository;

    private final Provider<TabRepository> tabManager;

    public FeedCommunityLongCardFactory(
            FeedViewHolderModule3 community,
            Provider<DislikeRepository> dislikeController,
            Provider<FeedDataManager> adRepository,
            Provider<TabRepository> tabManager) {
        this.community = community;
        this.dislikeController = dislikeController;
        this.adRepository = adRepository;
        this.tabManager = tabManager;
    }

    @Override
    public ViewHolderFactory get() {
        // No holder factory is kept here, so every get() resolves the three providers and calls
        // the module again.
        return provideFeedCommunityLongCardFactory(community, dislikeController.get(), adRepository.get(), tabManager.get());
    }

    public static FeedCommunityLongCardFactory create(FeedViewHolderModule3 community, Provider<DislikeRepository> dislikeController, Provider<FeedDataManager> adRepository, Provider<TabRepository> tabManager) {
        return new FeedCommunityLongCardFactory(community, dislikeController, adRepository, tabManager);
    }

    public static ViewHolderFactory provideFeedCommunityLongCardFactory(FeedViewHolderModule3 instance, DislikeRepository dislikeController, FeedDataManager adRepository, TabRepository tabManager) {
        // A null from provideCommunityCardHolder becomes a NullPointerException with this message
        // instead of being returned to the caller.
        return Preconditions.checkNotNull(instance.provideCommunityCardHolder(dislikeController, adRepository, tabManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
