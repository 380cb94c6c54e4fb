package com.ss.android.ugc.live.search.service;

import com.ss.android.ugc.core.model.feed.FeedItem;

import java.util.Map;

/**
 * Reports how long a video of a list was shown. The extra (such as "event_page") says where the
 * list is.
 */
public interface MobService {

    void setExtra(Map<String, String> extra);

    void mobOnVideoShowEvent(FeedItem item, long playDuration);
}
