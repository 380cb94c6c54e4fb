/*
 * Dagger module that builds the community feature's application-scoped objects. It creates the
 * feed merge policy, the comment guide trigger, the cross-page play time store and the moment read
 * store directly. It then builds the circle feed cache from the merge policy, and finally the
 * CommunityMediaRepository from that cache, an extra cache and the media detail API. The result is
 * a dependency chain: merge policy, then circle cache, then repository. Each method is marked
 * PerApplication, so one instance of each is shared per application component.
 */
package com.ss.android.ugc.live.community.model.di;

import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;
import com.ss.android.ugc.live.community.trigger.ShowTrigger;
import com.ss.android.ugc.live.community.trigger.ShowTriggerManager;
import com.ss.android.ugc.live.community.playback.DifferentPageVideoPlay;
import com.ss.android.ugc.live.community.playback.PlayTimeCache;
import com.ss.android.ugc.live.community.moment.MomentReadCache;
import com.ss.android.ugc.live.community.moment.MomentReadStore;
import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.cache.HashedListCache;
import com.ss.android.ugc.live.detail.api.MediaDetailApi;

import dagger.Module;
import dagger.Provides;

@Module
public class CommunityModule {
    @PerApplication
    @Provides
    public FeedMergePolicy mergePolicy() {
        return new FeedMergePolicy();
    }

    @PerApplication
    @Provides
    public ShowTrigger provideCircleCommentGuideHelper() {
        return new ShowTriggerManager();
    }

    @PerApplication
    @Provides
    public DifferentPageVideoPlay provideDifferentPageVideoPlay() {
        return new PlayTimeCache();
    }

    @PerApplication
    @Provides
    public MomentReadStore provideMomentReadService() {
        return new MomentReadCache();
    }

    @PerApplication
    @Provides
    public FeedItemCache<FeedDataKey, CommunityFeedItem> provideCircleFeedCache(FeedMergePolicy mergePolicy) {
        // Builds the cache from three parts: Object::hashCode as the key function, the shared
        // merge policy that dedupes old and new pages, and a lambda that returns the item array
        // unchanged.
        return new HashedListCache<>(Object::hashCode, mergePolicy, (dataKey, itemArr) -> itemArr);
    }

    @PerApplication
    @Provides
    public CommunityMediaRepository provideCache(FeedItemCache<FeedDataKey, CommunityFeedItem> circleCache,
                                                 ExtraCache<FeedDataKey, Extra> extraCache, MediaDetailApi mediaDetailApi) {
        // The ExtraCache and MediaDetailApi must be bound by another module in the same component,
        // because this module does not provide them.
        return new CommunityMediaRepository(circleCache, extraCache, mediaDetailApi);
    }

}
