/*
 * Gives the paged gossip list, and records and reports whether gossip was entered with data for
 * the first time.
 */
package com.ss.android.ugc.live.follow.gossip.model;

import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.live.follow.gossip.model.gossipitem.GossipItem;

public interface GossipRepository {
    void enterGossipWithData();

    PagingListing<GossipItem> getGossipList();

    boolean isFirstVisitGossipWithData();
}
