/*
 * Base of the search cells. It holds a numeric cell type, which queryFeed copies into
 * FeedItem.type, plus the query id, original query and feed key that SearchResultRepository stamps
 * on each cell after parsing.
 */
package com.ss.android.ugc.live.search.v2.model.card;

import com.ss.android.ugc.core.model.feed.FeedDataKey;

public class BaseSearchCell {
    /**
     * All four fields are transient, so Gson neither reads nor writes them.
     */
    private transient int cellType;
    private transient FeedDataKey feedDataKey;
    private transient String originQuery;
    public transient int queryId;

    public int getCellType() {
        return this.cellType;
    }

    public FeedDataKey getFeedDataKey() {
        return this.feedDataKey;
    }

    public String getOriginQuery() {
        return this.originQuery;
    }

    public void setCellType(int cellType) {
        this.cellType = cellType;
    }

    public void setFeedDataKey(FeedDataKey feedDataKey) {
        this.feedDataKey = feedDataKey;
    }

    public void setOriginQuery(String originQuery) {
        this.originQuery = originQuery;
    }
}
