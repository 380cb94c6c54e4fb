/*
 * Flattens a CircleDataStruct into feed rows in a fixed order: an optional top title row, one
 * DANCE_GROUP row per circle entry, then a closing title row. Each row is a DiscoveryFeedItem
 * whose type tells which of its fields holds the data.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.data

import android.text.TextUtils
import com.ss.android.ugc.core.model.feed.FeedItem

fun CircleDataStruct.transformToFeed(): List<FeedItem> {
    val result = ArrayList<FeedItem>()
    // The top title row has TitleData type 1, and the closing row below has type 2, so both share
    // ItemType.TITLE and differ only by that type.
    if (!TextUtils.isEmpty(title)) {
        val titleItem = DiscoveryFeedItem()
        titleItem.type = DiscoveryFeedItem.ItemType.TITLE
        titleItem.title = DiscoveryFeedItem.TitleData(title = title, type = 1)
        result.add(titleItem)
    }
    if (!circles.isNullOrEmpty()) {
        circles?.forEach { cardStruct ->
            val feedItem = DiscoveryFeedItem()
            feedItem.type = DiscoveryFeedItem.ItemType.DANCE_GROUP
            feedItem.singleDanceGroup = cardStruct
            result.add(feedItem)
        }
    }
    // The closing row is added whenever anything came before it, so a null title with one circle
    // still yields two rows: the circle and a closing row whose title is null. A null title with
    // no circles yields an empty list.
    if (result.isNotEmpty()) {
        val titleItemBottom = DiscoveryFeedItem()
        titleItemBottom.type = DiscoveryFeedItem.ItemType.TITLE
        titleItemBottom.title = DiscoveryFeedItem.TitleData(title = title, type = 2)
        result.add(titleItemBottom)
    }
    return result
}
