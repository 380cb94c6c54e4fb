/*
 * Declares the Dagger provisions for the feed's data layer, all marked @PerFragment. The FeedApi
 * is built from the ServiceFactory and wrapped in an UploadFeedApi. The repository receives that
 * API as a Lazy. The feed view-model factory receives the repository. A separate provision builds
 * the profile feed's view-model factory from the user center alone.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.depend.data.IRecallService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.feed.ad.LinkDataHelper;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.feed.scrolltop.FeedConfigHelper;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi;
import com.ss.android.ugc.live.feed.markread.impl.MarkReadStrategy;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.feed.repository.FollowFeedRepository;
import com.ss.android.ugc.live.feed.repository.IFeedRepository;
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory;
import com.ss.android.ugc.live.follow.publish.model.FeedItemRepository;
import com.ss.android.ugc.live.follow.publish.model.UploadFeedApi;
import com.ss.android.ugc.live.follow.publish.b.FollowPublishPresenter;
import com.ss.android.ugc.live.living.RoomStartManager;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.profile.feed.vm.ProfileFeedViewModelFactory;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

@Module
public class FeedModule {
    /**
     * Returns a FollowFeedRepository. FeedApi and MarkUnReadApi arrive as Lazy, so neither is
     * built until the repository first calls get() on it.
     */
    @Provides
    @PerFragment
    public IFeedRepository provideFeedRepository(
            FeedDataManager feedData,
            Lazy<FeedApi> feedApi,
            Lazy<MarkUnReadApi> markUnReadApi,
            ExtraCache<FeedDataKey, Extra> feedDataCache,
            FeedItemCache<FeedDataKey, FeedItem> feedItemCache,
            MarkReadStrategy markReadStrategy,
            ExtraCache<Long, Integer> countCache,
            RoomStartManager roomStartManager,
            FeedVideoMonitor feedMonitor,
            DiffStreamConfig diffStreamConfig,
            IUserCenter userCenter,
            MinorStatusManager minorStatusManager,
            ILogService logService, IRecallService recallService,
            LinkDataHelper linkDataHelper
            ) {
        // The constructor takes diffStreamConfig, feedMonitor and roomStartManager in the reverse
        // of this method's parameter order. A change to either list must keep the arguments in the
        // constructor's own order.
        return new FollowFeedRepository(feedData, feedApi, markUnReadApi, feedDataCache, feedItemCache, markReadStrategy, countCache, diffStreamConfig, feedMonitor, roomStartManager, userCenter, minorStatusManager, logService, recallService, linkDataHelper);
    }

    @Provides
    @PerFragment
    public FeedApi provideFeedApi(ServiceFactory serviceFactory, FeedItemRepository<FeedItem> feedItemEntity) {
        // serviceFactory.create(FeedApi.class) builds the service implementation, which is wrapped
        // in an UploadFeedApi together with feedItemEntity; consumers receive the wrapper typed as
        // FeedApi.
        return new UploadFeedApi(serviceFactory.create(FeedApi.class), feedItemEntity);
    }

    @Provides
    @PerFragment
    public FeedViewModelFactory provideViewModelFactory(
        IFeedRepository repository, TabRepository tabRepository,
            FeedConfigHelper feedScrollTopHandler,
            IUserCenter userCenter, FollowPublishPresenter followPublishPresenter,
            Lazy<ShortVideoClient> shortVideoClient,
            MinorStatusManager minorStatusManager) {
        // followPublishPresenter is not a constructor argument. It is attached through
        // setUploadItemTrans, and whatever that call returns is the provided factory.
        // ShortVideoClient stays Lazy, so it is built only on first use.
        return new FeedViewModelFactory(repository, tabRepository, feedScrollTopHandler, userCenter, shortVideoClient, minorStatusManager).setUploadItemTrans(followPublishPresenter);
    }

    @Provides
    @PerFragment
    public ProfileFeedViewModelFactory profileFeedViewModelFactory(IUserCenter userCenter) {
        return new ProfileFeedViewModelFactory(userCenter);
    }
}
