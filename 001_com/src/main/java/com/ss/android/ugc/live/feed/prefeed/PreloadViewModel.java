/*
 * Thin RxViewModel that starts a pre-feed: start passes its flag as isAlwaysFeed and the item id
 * currently reported by the local item source to doPreFeed.
 */
package com.ss.android.ugc.live.feed.prefeed;

import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.feed.diffstream.model.cache.LocalItemSource;

public class PreloadViewModel extends RxViewModel {
    private PreFeedRepository preFeedRepository;
    private LocalItemSource localFeedCache;

    public PreloadViewModel(PreFeedRepository preFeedRepository, LocalItemSource localFeedCache) {
        this.preFeedRepository = preFeedRepository;
        this.localFeedCache = localFeedCache;
    }

    public void start(boolean colorStatus) {
        preFeedRepository.doPreFeed(colorStatus, localFeedCache.getLocalItemId());
    }
}
