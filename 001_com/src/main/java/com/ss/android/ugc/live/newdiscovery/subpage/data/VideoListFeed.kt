/*
 * Flattens a video list section into course rows: an optional header title that carries the
 * section link, one or two COURSE rows built by generateFeedItem, and a closing title row.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.data

import android.text.TextUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.media.Media

fun generateFeedItem(videoList: List<Media>): DiscoveryFeedItem {
    val feedItem = DiscoveryFeedItem()
    feedItem.type = DiscoveryFeedItem.ItemType.COURSE
    feedItem.courses = videoList
    return feedItem
}

fun VideoListStruct.transformToFeed(): List<FeedItem> {
    val feedItems = ArrayList<FeedItem>()
    if (!TextUtils.isEmpty(title)) {
        val feedItem = DiscoveryFeedItem()
        feedItem.type = DiscoveryFeedItem.ItemType.TITLE
        // Unlike the special-topic header, this title also passes schema, and its second argument
        // is 4.
        feedItem.title = DiscoveryFeedItem.TitleData(title, 4, schema)
        feedItems.add(feedItem)
    }

    if(CollectionUtils.isEmpty(videoItems)) {
        return feedItems
    }else videoItems!!

    // Group the first four videos in pairs
    if(videoItems.size > 2) {
        // Uses the same grouping as the topic section: four or more videos give rows [0,1] and
        // [2,3] with the rest dropped, and three give [0,1] and [2].
        val fst2 = ArrayList<Media>()
        fst2.add(videoItems[0])
        fst2.add(videoItems[1])
        feedItems.add(generateFeedItem(fst2))

        val lt2 = ArrayList<Media>()
        lt2.add(videoItems[2])
        if(videoItems.size > 3) {
            lt2.add(videoItems[3])
        }
        feedItems.add(generateFeedItem(lt2))
    }else{
        val feedItem = generateFeedItem(videoItems)
        feedItems.add(feedItem)
    }

    if(feedItems.isNotEmpty()) {
        val tail = DiscoveryFeedItem()
        tail.type = DiscoveryFeedItem.ItemType.TITLE
        // The closing row passes an empty title instead of the list title.
        tail.title = DiscoveryFeedItem.TitleData("", 2)
        feedItems.add(tail)
    }
    return feedItems
}
