/*
 * Callback given a media id, its FeedItem list, an Extra and the isAwemeReturnBack flag; instances
 * are registered through FeedDataManager.addItemFilter.
 */
package com.ss.android.ugc.live.feed.data;

import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedItem;

import java.util.List;

public interface ItemFilter {
    void onItemFilter(String mediaId, List<FeedItem> feedItems, Extra extra, boolean isAwemeReturnBack);
}
