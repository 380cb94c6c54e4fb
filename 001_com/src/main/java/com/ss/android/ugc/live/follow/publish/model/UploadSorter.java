/*
 * Sorts a feed list in place so UploadItem entries come first, ordered by descending
 * UploadItem.compareTo: the comparator ranks uploads after other items and the list is then
 * reversed, leaving non-upload items in reverse of their original order.
 */
package com.ss.android.ugc.live.follow.publish.model;

import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.follow.publish.model.bean.UploadItem;

import java.util.Collections;
import java.util.List;

public class UploadSorter {
    public static void sort(List<FeedItem> result) {
        Collections.sort(result, (o1, o2) -> {
            if (o1.item instanceof UploadItem) {
                return o2.item instanceof UploadItem ? ((UploadItem) o1.item).compareTo((UploadItem) o2.item) : 1;
            } else {
                return o2.item instanceof UploadItem ? -1 : 0;
            }
        });
        Collections.reverse(result);
    }
}
