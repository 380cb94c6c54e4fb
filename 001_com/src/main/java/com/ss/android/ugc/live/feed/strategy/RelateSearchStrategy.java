/*
 * Returns strategy 1 only when nothing was shown before, the new strategy is on and the refresh
 * strategy is nonzero; otherwise it returns 0.
 */
package com.ss.android.ugc.live.feed.strategy;

import com.ss.android.ugc.live.feed.repository.FeedSearchRefresh;

public class RelateSearchStrategy implements FeedConfigHelper {
    private FeedSearchRefresh repository;

    @Override
    public int getSearchRelatedStrategy() {
        if (this.repository.showedBefore() || !this.repository.getUseNewStrategy() || this.repository.getRefreshStrategy() == 0) {
            return 0;
        }
        // The show is recorded before returning 1, so later calls get 0.
        this.repository.recordShow();
        return 1;
    }

    public RelateSearchStrategy(FeedSearchRefresh repository) {
        this.repository = repository;
    }
}
