/*
 * Implements DiffStreamConfig by asking the factory for the strategy of the given FeedDataKey on
 * every call and forwarding to it, so no per-key state is held here. The only derived value is
 * diffStreamParams, computed from isDiffStream; restart and drawItemValid pass through like the
 * getters.
 */
package com.ss.android.ugc.live.feed.diffstream;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;

public class DiffStreamDelegate implements DiffStreamConfig {

    /**
     * Must not be null: every method dereferences it and the strategy it returns.
     */
    private DiffStreamStrategyFactory strategyProvider;

    public DiffStreamDelegate(DiffStreamStrategyFactory strategyFactory) {
        this.strategyProvider = strategyFactory;
    }

    @Override
    public int cacheMaxCount(FeedDataKey feedFrom) {
        return strategyProvider.getDiffStreamStrategy(feedFrom).cacheMaxCount();
    }

    @Override
    public int diffStreamParams(FeedDataKey feedFrom) {
        // Maps the flag to a request value: a key whose strategy supports diff streaming yields 1,
        // any other yields -1.
        return isDiffStream(feedFrom) ? 1 : -1;
    }

    @Override
    public String diffStreamUrl(FeedDataKey feedFrom) {
        return strategyProvider.getDiffStreamStrategy(feedFrom).diffStreamUrl();
    }

    @Override
    public boolean isDiffStream(FeedDataKey feedFrom) {
        return strategyProvider.getDiffStreamStrategy(feedFrom).supportDiffStream();
    }

    @Override
    public long itemCacheTimeOut(FeedDataKey feedFrom) {
        return strategyProvider.getDiffStreamStrategy(feedFrom).itemCacheTimeOut();
    }

    @Override
    public int maxFrontIdLength(FeedDataKey feedFrom) {
        return strategyProvider.getDiffStreamStrategy(feedFrom).maxFrontIdLength();
    }

    @Override
    public int prefetchSize(FeedDataKey feedFrom) {
        return strategyProvider.getDiffStreamStrategy(feedFrom).prefetchSize();
    }

    @Override
    public boolean refreshOnLoginSuccess(FeedDataKey feedFrom) {
        return strategyProvider.getDiffStreamStrategy(feedFrom).refreshOnLoginSuccess();
    }

    @Override
    public long renderDelay(FeedDataKey feedFrom) {
        return strategyProvider.getDiffStreamStrategy(feedFrom).renderDelay();
    }

    @Override
    public void restart(FeedDataKey feedFrom) {
        // Goes through the same lookup, so the strategy returned for the key at the time of the
        // call is the one restarted.
        strategyProvider.getDiffStreamStrategy(feedFrom).restart();
    }

    @Override
    public boolean drawItemValid(FeedDataKey feedFrom, FeedItem feed) {
        return strategyProvider.getDiffStreamStrategy(feedFrom).drawItemValid(feed);
    }
}
