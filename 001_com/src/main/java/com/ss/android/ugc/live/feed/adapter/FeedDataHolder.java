/*
 * Payload a feed adapter reads from its host: the view pager binder, the event bundle and the feed
 * data key.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.os.Bundle;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.live.feed.widget.BannerSwipeRefreshLayout;

public interface FeedDataHolder {
    BannerSwipeRefreshLayout.ViewPagerBinder bindListener();

    Bundle eventBundle();

    FeedDataKey feedDataKey();
}
