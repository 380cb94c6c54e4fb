/*
 * A FeedItem that carries a diamond count and a schema string alongside a public count field.
 */
package com.ss.android.ugc.live.feed.model;

import com.ss.android.ugc.core.model.feed.FeedItem;

public class DiamondFeedItem extends FeedItem {
    private long diamondCount;
    private String schema;
    public int count;
    /**
     * The constructor argument is stored in count, while diamondCount stays 0 and schema stays
     * null until their setters run.
     */
    public DiamondFeedItem(int type) {
        this.count = type;
    }

    public long getDiamondCount() {
        return diamondCount;
    }

    public String getSchema() {
        return schema;
    }

    public void setDiamondCount(long diamondCount) {
        this.diamondCount = diamondCount;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }
}
