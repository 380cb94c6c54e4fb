/*
 * Contract for asking whether a given feed source allows the dislike action.
 */
package com.ss.android.ugc.live.detail.dislike;

import com.ss.android.ugc.core.model.feed.FeedDataKey;

public interface DislikeSupport {
    boolean supportDislike(FeedDataKey feedDataKey);
}
