/*
 * Says whether the feed for a given data key supports scrolling back to the top.
 */
package com.ss.android.ugc.live.feed.scrolltop;

import com.ss.android.ugc.core.model.feed.FeedDataKey;

public interface FeedConfigHelper {
    boolean supportScrollTop(FeedDataKey dataKey);
}
