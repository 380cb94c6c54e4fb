/*
 * Merge function that the circle feed cache uses when a new page of CommunityFeedItem arrives for
 * a FeedDataKey. It removes from the old list any item whose exact instance reappears in the new
 * page. When the key asks for repeat checking, it also drops new items that only equal an old one.
 * Both lists are changed in place and the new list is returned.
 */
package com.ss.android.ugc.live.community.model.di;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem;

import io.reactivex.functions.Function4;

import java.util.Iterator;
import java.util.List;

public class FeedMergePolicy implements Function4<FeedDataKey, List<CommunityFeedItem>, Integer, List<CommunityFeedItem>, List<CommunityFeedItem>> {
    public FeedMergePolicy() {
    }

    /**
     * Always true, so the validity checks in mergeLists never skip an item.
     */
    private boolean isValid(CommunityFeedItem item) {
        return true;
    }

    /**
     * Two nulls count as the same item, one null never matches, otherwise equals decides.
     */
    private static boolean isSameItem(CommunityFeedItem a, CommunityFeedItem b) {
        if (a == null && b == null) {
            return true;
        } else {
            return a != null && b != null ? a.equals(b) : false;
        }
    }

    // Drops from the old list every item that reappears in the new one; with repeat check on,
    // drops equal items from the new list instead.
    private List<CommunityFeedItem> mergeLists(FeedDataKey dataKey, List<CommunityFeedItem> oldValue, List<CommunityFeedItem> newValue) {
        // Empty or null lists, or the same list passed twice, skip merging and return newValue
        // untouched.
        if (!Lists.isEmpty(oldValue) && !Lists.isEmpty(newValue) && oldValue != newValue) {
            Iterator itNewList = newValue.iterator();

            newItems:
            while (true) {
                CommunityFeedItem newItem;
                do {
                    if (!itNewList.hasNext()) {
                        break newItems;
                    }

                    newItem = (CommunityFeedItem) itNewList.next();
                } while (!this.isValid(newItem));

                Iterator itOldList = oldValue.iterator();

                while (itOldList.hasNext()) {
                    CommunityFeedItem oldItem = (CommunityFeedItem) itOldList.next();
                    // Identity match wins: if the same instance is in both lists it leaves the old
                    // list and stays in the new one. For example, old [A,B] and new [B,C] end as
                    // old [A], returning [B,C].
                    if (newItem == oldItem) {
                        itOldList.remove();
                        break;
                    }

                    // Only an equal but different instance triggers this. With repeat check on,
                    // old [A,B] and new [B2,C] where B2 equals B return [C]. The first matching
                    // old item ends the scan for that new item.
                    if (dataKey.isRepeatCheck() && this.isValid(oldItem) && isSameItem(oldItem, newItem)) {
                        itNewList.remove();
                        break;
                    }
                }
            }
        }
        return newValue;
    }

    /**
     * loadMore is ignored; merging depends only on the key and the two lists.
     */
    @Override
    public List<CommunityFeedItem> apply(FeedDataKey feedDataKey, List<CommunityFeedItem> oldValue, Integer loadMore, List<CommunityFeedItem> newValue) {
        return this.mergeLists(feedDataKey, oldValue, newValue);
    }



}
