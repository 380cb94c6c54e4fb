/*
 * Dagger members injector that fills AdVideoTrackingBlock's two package-visible @Inject fields,
 * the player and the feed data manager, from providers resolved on each injectMembers call.
 * injectMembers delegates to two static setters that write the fields directly and can also be
 * called on their own.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdVideoTrackingInjector implements MembersInjector<AdVideoTrackingBlock> {
    private final Provider<ListenableMediaPlayer> playerProvider;
    private final Provider<FeedDataManager> feedDataProvider;

    public AdVideoTrackingInjector(
            Provider<ListenableMediaPlayer> playerProvider,
            Provider<FeedDataManager> feedDataProvider) {
        this.playerProvider = playerProvider;
        this.feedDataProvider = feedDataProvider;
    }

    public static MembersInjector<AdVideoTrackingBlock> create(
            Provider<ListenableMediaPlayer> playerProvider,
            Provider<FeedDataManager> feedDataProvider) {
        return new AdVideoTrackingInjector(playerProvider, feedDataProvider);
    }

    @Override
    public void injectMembers(AdVideoTrackingBlock instance) {
        injectPlayerManager(instance, this.playerProvider.get());
        injectFeedDataManager(instance, this.feedDataProvider.get());
    }

    /**
     * Writes the field directly, which works only because the field is package-private and this
     * class shares its package.
     */
    public static void injectFeedDataManager(AdVideoTrackingBlock instance, FeedDataManager feedDataManager) {
        instance.feedDataManager = feedDataManager;
    }

    public static void injectPlayerManager(AdVideoTrackingBlock instance, ListenableMediaPlayer playerManager) {
        instance.playerManager = playerManager;
    }
}
