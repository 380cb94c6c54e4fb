/*
 * Flattens a special-topic section into discovery feed rows: an optional header title, one or two
 * HOT_TOPIC rows built by generateFeedItem, then a closing title row.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.data

import android.text.TextUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.ugc.core.model.feed.FeedItem

fun generateFeedItem(topics: List<TopicStruct>): DiscoveryFeedItem {
    val feedItem = DiscoveryFeedItem()
    feedItem.type = DiscoveryFeedItem.ItemType.HOT_TOPIC
    feedItem.topic = topics
    return feedItem
}

fun SpecialTopicStruct.transformToFeed(): List<FeedItem> {
    val feedItems = ArrayList<FeedItem>()
    if (!TextUtils.isEmpty(title)) {
        val feedItem = DiscoveryFeedItem()
        feedItem.type = DiscoveryFeedItem.ItemType.TITLE
        feedItem.title = DiscoveryFeedItem.TitleData(title, 3)
        feedItems.add(feedItem)
    }

    // With no topics the result holds at most the header, and neither topic rows nor the closing
    // row are added.
    if(CollectionUtils.isEmpty(topics)) {
        return feedItems
    }else topics!!

    // Group the first four topics in pairs
    if(topics.size > 2) {
        // Only the first four topics are used: five topics give rows [0,1] and [2,3], and three
        // give [0,1] and [2]; one or two topics go into a single row below.
        val fst2 = ArrayList<TopicStruct>()
        fst2.add(topics[0])
        fst2.add(topics[1])
        feedItems.add(generateFeedItem(fst2))

        val lt2 = ArrayList<TopicStruct>()
        lt2.add(topics[2])
        if(topics.size > 3) {
            lt2.add(topics[3])
        }
        feedItems.add(generateFeedItem(lt2))
    }else{
        val feedItem = generateFeedItem(topics)
        feedItems.add(feedItem)
    }

    if(feedItems.isNotEmpty()) {
        val tail = DiscoveryFeedItem()
        tail.type = DiscoveryFeedItem.ItemType.TITLE
        tail.title = DiscoveryFeedItem.TitleData(title, 2)
        feedItems.add(tail)
    }
    return feedItems
}
