package com.ss.android.ugc.live.feed.viewmodel;

import com.ss.android.ugc.core.model.feed.FeedItem;

/**
 * A feed model that FeedAdapter3 tells when it binds an item and when items were removed, so the
 * model can load more on its own when the list became short.
 */
public interface FeedViewModel {
    void onItemLoad(FeedItem item);

    void checkLoadMoreAuto();
}
