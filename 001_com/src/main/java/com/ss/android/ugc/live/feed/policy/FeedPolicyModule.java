/*
 * Declares how the feed list cache and its helpers are built. MergePolicy and DiscardPolicy are
 * the two steps passed into a HashedListCache. MergePolicy draws on the repeat check, repeat
 * cache, ad listener and FeedAdCache provided here, and DiscardPolicy receives a set of
 * FeedDiscardPolicy contributions, one of which is added here. Every binding is scoped
 * @PerApplication, so within that scope each is built once and shared by everything that injects
 * it. Context, AdEventListener, TabRepository and FeedListener are not bound here and must come
 * from elsewhere in the graph.
 */
package com.ss.android.ugc.live.feed.policy;

import android.content.Context;

import com.ss.android.ugc.core.cache.DefaultCache;
import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.cache.HashedListCache;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.ad.vast.AdEventListener;
import com.ss.android.ugc.live.ad.vast.AdFeedValidator;
import com.ss.android.ugc.live.feed.ad.FeedAdCache;
import com.ss.android.ugc.live.feed.ad.FeedAdCacheImpl;
import com.ss.android.ugc.live.feed.ad.FeedAdListener;
import com.ss.android.ugc.live.feed.discard.FeedAdDiscarder;
import com.ss.android.ugc.live.feed.discard.FeedDiscardPolicy;
import com.ss.android.ugc.live.feed.duplicate.FeedDuplicateMonitor;
import com.ss.android.ugc.live.feed.duplicate.RepeatCheckStrategy;
import com.ss.android.ugc.live.feed.listener.FeedListener;
import com.ss.android.ugc.live.feed.markread.impl.MarkReadChecker;
import com.ss.android.ugc.live.feed.markread.impl.MarkReadStrategy;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.util.Set;

@Module
public class FeedPolicyModule {

    @PerApplication
    @Provides
    FeedAdCache feedLandscapeService() {
        return new FeedAdCacheImpl();
    }

    @PerApplication
    @Provides
    public ExtraCache<FeedDataKey, Extra> extraCache() {
        return new DefaultCache<>();
    }

    /**
     * This binding is told apart from extraCache only by its full parameterized type, since both
     * return a plain DefaultCache.
     */
    @PerApplication
    @Provides
    public ExtraCache<FeedDataKey, Set<Long>> markReadCache() {
        return new DefaultCache<>();
    }

    /**
     * Keyed by item id. MergePolicy stores an entry for each type-3 item it lets through, and
     * because the cache is application-scoped it remembers ids across every feed key and every
     * load.
     */
    @PerApplication
    @Provides
    public ExtraCache<Long, Integer> repeatCache() {
        return new DefaultCache<>();
    }

    @PerApplication
    @Provides
    RepeatCheckStrategy repeatCheckStrategy() {
        return new FeedDuplicateMonitor();
    }

    @PerApplication
    @Provides
    FeedAdListener symphonyStrategy(AdEventListener symphonyDependency) {
        return new AdFeedValidator(symphonyDependency);
    }

    @PerApplication
    @Provides
    public DiscardPolicy discardPolicy(Set<FeedDiscardPolicy> discardChecks) {
        return new DiscardPolicy(discardChecks);
    }

    @PerApplication
    @Provides
    public MarkReadStrategy provideMarkReadStategy(TabRepository tabRepository) {
        return new MarkReadChecker(tabRepository);
    }

    @PerApplication
    @Provides
    @IntoSet
    FeedDiscardPolicy adDiscardCheckStrategy(Context context) {
        return new FeedAdDiscarder(context);
    }

    @PerApplication
    @Provides
    public FeedItemCache<FeedDataKey, FeedItem> listCache(MergePolicy mergePolicy, DiscardPolicy discardPolicy) {
        return new HashedListCache<>(Object::hashCode, mergePolicy, discardPolicy);
    }

    @PerApplication
    @Provides
    public MergePolicy mergePolicy(RepeatCheckStrategy repeatStrategy, ExtraCache<Long, Integer> repeatCache,
                                   FeedAdListener adStrategy, FeedAdCache landscapeService, FeedListener feedEndListener) {
        return new MergePolicy(repeatStrategy, repeatCache, adStrategy, landscapeService, feedEndListener);
    }
}
