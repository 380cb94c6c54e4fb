/*
 * Groups a list of FeedItem objects into one FeedItem, keeping the given list reference rather
 * than a copy.
 */
package com.ss.android.ugc.live.feed.model;

import com.ss.android.ugc.core.model.feed.FeedItem;

import java.util.List;

public class FeedItemList extends FeedItem {
    public List<FeedItem> items;
    public FeedItemList(List<FeedItem> items){
        this.items = items;
    }
}
