/*
 * Dagger module that registers two ViewHolderFactory lambdas into an integer-keyed multibound map,
 * one building FeedAdViewHolder and one building FeedSimpleAdViewHolder. Each lambda inflates its
 * layout through Xml2Code into the given parent. It then reads optional collaborators from the
 * args array by fixed position, checking both length and type, so a short array or an unexpected
 * object yields null rather than an exception. Injected services are captured once per factory and
 * shared by every holder it creates, while each call gets a new view and a new holder.
 */
package com.ss.android.ugc.live.ad.feed.viewholder;

import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.ad.GestureGuideService;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.ui.Xml2Code;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.ad.feed.FeedAdViewHolder;
import com.ss.android.ugc.live.ad.feed.FeedSimpleAdViewHolder;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.adapter.FeedDataHolder;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.feed.symphony.ISymphonyImageService;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import io.reactivex.subjects.PublishSubject;

@Module
public class FeedAdViewHolderModule {
    @Provides
    @IntKey(2131690124)
    @IntoMap
    ViewHolderFactory provideFeedAdViewHolder(FeedDataManager feedDataManager, DislikeRepository dislikeRepository,
                                              TabRepository tabRepository, FeedVideoMonitor feedVideoMonitor, DetailIntentFactory detailIntentFactory, ILaunchMonitor launchMonitor, IPreloadService preloadService, ListenableMediaPlayer listenableMediaPlayer, ISymphonyImageService symphonyImageService, GestureGuideService gestureGuideService) {
        // Each invocation inflates a new view and builds a new holder. The ten captured
        // dependencies are passed unchanged after the nine values taken from args.
        return (parent, args) -> {
            View view = Xml2Code.INSTANCE.getFeedView(parent.getContext(), R.layout.hpf, parent);
            // Slots are positional. For args {holder, s1, s2}, dataKey comes from holder's
            // feedDataKey(), publishSubject is s1 and onShareAction is s2, and every later subject
            // stays null.
            FeedDataKey dataKey = null;
            if (args.length > 0 && args[0] instanceof FeedDataHolder) {
                dataKey = ((FeedDataHolder) args[0]).feedDataKey();
            }
            PublishSubject publishSubject = null;
            if (args.length > 1 && args[1] instanceof PublishSubject) {
                publishSubject = (PublishSubject) args[1];
            }
            PublishSubject onShareAction = null;
            if (args.length > 2 && args[2] instanceof PublishSubject) {
                onShareAction = (PublishSubject) args[2];
            }
            PublishSubject onTagClickAction = null;
            if (args.length > 3 && args[3] instanceof PublishSubject) {
                onTagClickAction = (PublishSubject) args[3];
            }
            PublishSubject onPrivate = null;
            if (args.length > 4 && args[4] instanceof PublishSubject) {
                onPrivate = (PublishSubject) args[4];
            }
            // Index 5 is never read, so onWatchHistory comes from index 6 and the later subjects
            // from 7, 8 and 9. Callers must keep that layout.
            PublishSubject onWatchHistory = null;
            if (args.length > 6 && args[6] instanceof PublishSubject) {
                onWatchHistory = (PublishSubject) args[6];
            }
            PublishSubject onFeedAdClick = null;
            if (args.length > 7 && args[7] instanceof PublishSubject) {
                onFeedAdClick = (PublishSubject) args[7];
            }
            PublishSubject onActionClick = null;
            if (args.length > 8 && args[8] instanceof PublishSubject) {
                onActionClick = (PublishSubject) args[8];
            }
            PublishSubject deleteClick = null;
            if (args.length > 9 && args[9] instanceof PublishSubject) {
                deleteClick = (PublishSubject) args[9];
            }
            return new FeedAdViewHolder(view, dataKey, publishSubject, onShareAction, onTagClickAction, onPrivate, onWatchHistory, onFeedAdClick, onActionClick, deleteClick, feedDataManager, dislikeRepository, tabRepository, feedVideoMonitor, detailIntentFactory, launchMonitor, preloadService, listenableMediaPlayer, symphonyImageService, gestureGuideService);
        };
    }

    /**
     * Registered under its own key, and captures only the two dependencies this holder takes.
     */
    @Provides
    @IntKey(2131690131)
    @IntoMap
    ViewHolderFactory provideFeedSimpleAdViewHolder(FeedDataManager feedDataManager, DislikeRepository dislikeRepository) {
        return (parent, args) -> {
            View view = Xml2Code.INSTANCE.getFeedView(parent.getContext(), R.layout.hpl, parent);
            // Only indices 0, 2 and 3 are read. Whatever sits at index 1 is ignored, and a missing
            // or mistyped slot leaves its value null.
            FeedDataKey dataKey = null;
            if (args.length > 0 && args[0] instanceof FeedDataHolder) {
                dataKey = ((FeedDataHolder) args[0]).feedDataKey();
            }
            PublishSubject onFullScreenEnter = null;
            if (args.length > 2 && args[2] instanceof PublishSubject) {
                onFullScreenEnter = (PublishSubject) args[2];
            }
            PublishSubject onFullScreenExit = null;
            if (args.length > 3 && args[3] instanceof PublishSubject) {
                onFullScreenExit = (PublishSubject) args[3];
            }

            return new FeedSimpleAdViewHolder(view, dataKey, onFullScreenEnter, onFullScreenExit, feedDataManager, dislikeRepository);
        };
    }
}
