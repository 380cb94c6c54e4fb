/*
 * Declares the fragment-scoped bindings for the feed screen: a profile feed view-model factory,
 * the video play component, the feed view-model factory and the feed repository. The view-model
 * factory consumes an IFeedRepository, which provideFeedRepository in this same module can supply,
 * so those two bindings form a chain. Every method is an instance method marked @PerFragment, so
 * the matching factories call them on a held module object.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.depend.data.IRecallService;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.service.CoreService;
import com.ss.android.ugc.live.feed.ad.LinkDataHelper;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi;
import com.ss.android.ugc.live.feed.markread.impl.MarkReadStrategy;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.feed.play.FeedVideoPlayComponent;
import com.ss.android.ugc.live.feed.repository.FeedRepository;
import com.ss.android.ugc.live.feed.repository.IFeedRepository;
import com.ss.android.ugc.live.feed.scrolltop.FeedConfigHelper;
import com.ss.android.ugc.live.feed.strategy.FeedExtraManager;
import com.ss.android.ugc.live.feed.symphony.FeedSymphony;
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.profile.feed.vm.ProfileFeedViewModelFactory;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

@Module
public class FeedViewModelModule {

    /**
     * Needs only the user center; a new factory is constructed on each call, and any reuse comes
     * from the scope.
     */
    @PerFragment
    @Provides
    public ProfileFeedViewModelFactory profileFeedViewModelFactory(IUserCenter userCenter) {
        return new ProfileFeedViewModelFactory(userCenter);
    }

    /**
     * Plain constructor call; the three collaborators arrive already resolved, and the player is
     * not wrapped lazily.
     */
    @PerFragment
    @Provides
    public FeedVideoPlayComponent provideFeedVideoPlayComponent(
            IUserCenter userCenter,
            ActivityMonitor activityMonitor,
            ListenableMediaPlayer player
    ) {
        return new FeedVideoPlayComponent(userCenter, activityMonitor, player);
    }

    /**
     * ShortVideoClient stays a Lazy handle, so it is built only if FeedViewModelFactory calls
     * get() on it; the repository is whatever IFeedRepository binding the component supplies.
     */
    @PerFragment
    @Provides
    public FeedViewModelFactory provideViewModelFactory(
            IFeedRepository repository,
            TabRepository tabRepository,
            FeedConfigHelper feedConfigHelper,
            IUserCenter userCenter,
            Lazy<ShortVideoClient> shortVideoClient,
            CoreService core) {
        return new FeedViewModelFactory(repository, tabRepository, feedConfigHelper, userCenter, shortVideoClient, core);
    }

    /**
     * FeedApi and MarkUnReadApi are taken as Lazy, so constructing the repository does not force
     * either API to be built; every other collaborator must already exist.
     */
    @PerFragment
    @Provides
    public IFeedRepository provideFeedRepository(
            FeedDataManager adRepository,
            Lazy<FeedApi> feedApi,
            Lazy<MarkUnReadApi> markUnReadApi,
            ExtraCache<FeedDataKey, Extra> feedDataCache,
            FeedItemCache<FeedDataKey, FeedItem> feedItemCache,
            MarkReadStrategy markReadRecorder,
            ExtraCache<Long, Integer> longIntegerCache,
            IUserCenter userCenter,
            FeedVideoMonitor feedMonitor,
            DiffStreamConfig diffStreamConfig,
            FeedSymphony symphonyManager,
            FeedExtraManager feedExtraManager,
            CoreService security,
            IRecallService recallService,
            LinkDataHelper adFilter
    ) {
        // Arguments are forwarded in the order received, with the two Lazy handles passed along
        // unresolved.
        return new FeedRepository(adRepository, feedApi, markUnReadApi, feedDataCache, feedItemCache,
                markReadRecorder, longIntegerCache, userCenter, feedMonitor, diffStreamConfig, symphonyManager,
                feedExtraManager, security, recallService, adFilter);
    }
}
