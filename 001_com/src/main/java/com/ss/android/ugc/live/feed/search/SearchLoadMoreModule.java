/*
 * Dagger module that supplies the search load-more API and repository. Both are marked
 * PerActivity, so a component carrying that scope keeps one instance of each.
 */
package com.ss.android.ugc.live.feed.search;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchLoadMoreModule {
    @PerActivity
    @Provides
    public static SearchLoadMoreApi provideFeedApi(ServiceFactory factory) {
        // Builds the API implementation from the interface through the shared ServiceFactory.
        return factory.create(SearchLoadMoreApi.class);
    }

    @PerActivity
    @Provides
    public static SearchLoadMoreFeedRepository provideSearchLoadMoreFeedRepository(FeedDataManager adDataManager, FeedVideoMonitor videoMonitor, FeedItemCache<FeedDataKey, FeedItem> cache, ExtraCache<FeedDataKey, Extra> extraCache, IUserCenter userCenter, SearchLoadMoreApi api) {
        // The constructor takes api before userCenter, which is the reverse of this method's
        // parameter order.
        return new SearchLoadMoreFeedRepository(adDataManager, videoMonitor, cache, extraCache, api, userCenter);
    }
}
