/*
 * Registers, under an integer map key, a ViewHolderFactory that inflates the
 * item_more_follow_feedcard layout through Xml2Code and wraps it in a
 * VideoWithFollowCardViewHolder. The returned lambda captures the nine injected dependencies, and
 * every holder it creates shares them. Per-holder inputs arrive by position in args: a
 * FeedDataHolder at index 0 and up to five PublishSubjects at indexes 1 to 5. Any slot that is
 * absent or of the wrong type becomes null instead of causing an error.
 */
package com.ss.android.ugc.live.feed.di;

import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.ui.Xml2Code;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.adapter.FeedDataHolder;
import com.ss.android.ugc.live.feed.adapter.VideoWithFollowCardViewHolder;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import io.reactivex.subjects.PublishSubject;

@Module
public class VideoWithFollowCardModule {
    @Provides
    @IntKey(2131690293)
    @IntoMap
    ViewHolderFactory provideVideoWithFollowCard(
            final FeedDataManager feedDataCenter,
            final DislikeRepository dislikeManager,
            final TabRepository tabHelper,
            final FeedVideoMonitor feedMonitor,
            final DetailIntentFactory detailRouter,
            final ILaunchMonitor launchMonitor,
            final IPreloadService preloadService,
            final ILogin login,
            final IUserCenter userCenter
    ) {
        return (viewGroup, args) -> {
            View rootView = Xml2Code.INSTANCE.getFeedView(viewGroup.getContext(), R.layout.item_more_follow_feedcard, viewGroup);

            FeedDataKey key = null;
            // Only the data key is taken from the holder. If args is null, empty, or has some
            // other type at index 0, the holder is built with a null key.
            if (args != null && args.length > 0 && args[0] instanceof FeedDataHolder) {
                key = ((FeedDataHolder) args[0]).feedDataKey();
            }
            // Slot meanings are 1 share, 2 comment, 3 digg, 4 play video and 5 login. For example,
            // args of {holder, subjectA} yields the key and a share subject and leaves the other
            // four null. A non-PublishSubject at index 2 leaves only the comment subject null.
            PublishSubject shareIconClickSubject = (args != null && args.length > 1 && args[1] instanceof PublishSubject)
                    ? (PublishSubject) args[1] : null;
            PublishSubject commentIconClickSubject = (args != null && args.length > 2 && args[2] instanceof PublishSubject)
                    ? (PublishSubject) args[2] : null;
            PublishSubject diggIconClickSubject = (args != null && args.length > 3 && args[3] instanceof PublishSubject)
                    ? (PublishSubject) args[3] : null;
            PublishSubject playVideoSubject = (args != null && args.length > 4 && args[4] instanceof PublishSubject)
                    ? (PublishSubject) args[4] : null;
            PublishSubject loginSubject = (args != null && args.length > 5 && args[5] instanceof PublishSubject)
                    ? (PublishSubject) args[5] : null;
            // The constructor takes the subjects in a different order from args: play, comment and
            // digg first, then share and login near the end. Both mappings must stay in step if
            // either side changes.
            return new VideoWithFollowCardViewHolder(rootView, dislikeManager, feedDataCenter, key, playVideoSubject, commentIconClickSubject,
                    diggIconClickSubject, tabHelper, feedMonitor, launchMonitor, detailRouter, preloadService, shareIconClickSubject, login,
                    userCenter, loginSubject);
        };
    }
}
