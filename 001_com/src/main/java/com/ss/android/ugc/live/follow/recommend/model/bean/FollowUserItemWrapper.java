/*
 * Adapts a FollowUserItem to ItemWrapper. The constructor sets only item; logPb and requestId have
 * no setter here, so they stay null unless code in this package assigns them.
 */
package com.ss.android.ugc.live.follow.recommend.model.bean;

import com.ss.android.ugc.core.model.feed.ItemWrapper;

public class FollowUserItemWrapper implements ItemWrapper<FollowUserItem> {

    FollowUserItem item;
    String logPb;
    String requestId;

    @Override
    public FollowUserItem item() {
        return this.item;
    }

    @Override
    public String logPb() {
        return this.logPb;
    }

    @Override
    public String requestId() {
        return this.requestId;
    }

    public FollowUserItemWrapper(FollowUserItem item) {
        this.item = item;
    }
}
