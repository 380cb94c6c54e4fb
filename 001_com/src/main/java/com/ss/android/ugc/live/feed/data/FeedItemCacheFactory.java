/*
 * Supplies the String-keyed FeedItem ExtraCache through a static module method, so no module
 * instance or dependencies are needed and one shared factory instance serves every create() call.
 */
package com.ss.android.ugc.live.feed.data;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.model.feed.FeedItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedItemCacheFactory implements Factory<ExtraCache<String, FeedItem>> {
    /**
     * Stateless, so a single instance is reused.
     */
    private static final FeedItemCacheFactory INSTANCE = new FeedItemCacheFactory();

    @Override
    public ExtraCache<String, FeedItem> get() {
        return provideFeedItemCache();
    }

    public static FeedItemCacheFactory create() {
        return INSTANCE;
    }

    public static ExtraCache<String, FeedItem> provideFeedItemCache() {
        return Preconditions.checkNotNull(FeedDataModule.provideFeedItemCache(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
