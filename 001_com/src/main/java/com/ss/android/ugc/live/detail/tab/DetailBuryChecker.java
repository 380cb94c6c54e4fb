package com.ss.android.ugc.live.detail.tab;

import com.ss.android.ugc.core.model.feed.FeedDataKey;

/**
 * Tells whether the feed behind a detail list lets viewers bury (mark down) its videos.
 */
public interface DetailBuryChecker {

    int supportBury(FeedDataKey key);
}
