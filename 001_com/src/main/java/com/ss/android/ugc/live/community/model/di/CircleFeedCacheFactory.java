/*
 * Dagger factory for the circle feed cache. get() first asks mergePolicyProvider for a
 * FeedMergePolicy, then hands it to CommunityModule.provideCircleFeedCache and returns that
 * module's result. The static create and provide helpers allow wiring without constructing the
 * factory by hand, and a null cache from the module fails with a NullPointerException.
 */
package com.ss.android.ugc.live.community.model.di;

import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleFeedCacheFactory implements Factory<FeedItemCache<FeedDataKey, CommunityFeedItem>> {
    private final CommunityModule module;
    private final Provider<FeedMergePolicy> mergePolicyProvider;

    @Override
    public FeedItemCache<FeedDataKey, CommunityFeedItem> get() {
        // The merge policy is resolved from its provider on every call, so its scope, not this
        // factory, decides whether instances are shared.
        return provideCircleFeedCache(module, mergePolicyProvider.get());
    }

    public CircleFeedCacheFactory(CommunityModule module, Provider<FeedMergePolicy> mergePolicyProvider) {
        this.module = module;
        this.mergePolicyProvider = mergePolicyProvider;
    }

    public static CircleFeedCacheFactory create(CommunityModule module, Provider<FeedMergePolicy> mergePolicyProvider) {
        return new CircleFeedCacheFactory(module, mergePolicyProvider);
    }

    public static FeedItemCache<FeedDataKey, CommunityFeedItem> provideCircleFeedCache(CommunityModule module, FeedMergePolicy mergePolicy) {
        return Preconditions.checkNotNull(module.provideCircleFeedCache(mergePolicy), "Cannot return null from a non-@Nullable @Provides method");
    }
}
