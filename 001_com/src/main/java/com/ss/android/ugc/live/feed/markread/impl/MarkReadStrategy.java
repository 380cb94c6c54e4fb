/*
 * Tells, per feed data key, whether that feed supports marking items read.
 */
package com.ss.android.ugc.live.feed.markread.impl;

import com.ss.android.ugc.core.model.feed.FeedDataKey;

public interface MarkReadStrategy {
    boolean supportMarkRead(FeedDataKey key);
}
