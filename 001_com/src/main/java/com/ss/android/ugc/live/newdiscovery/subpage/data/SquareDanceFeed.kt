/*
 * Builds the square-dance feed in a fixed order: banners, the course section, classified cards,
 * the dance group section, then one row per media item.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.data

import com.ss.android.ugc.core.model.feed.FeedItem

fun SquareDanceData.transformToFeed(): List<FeedItem> {
    val feedItems = ArrayList<FeedItem>()
    // Properties are copied to locals so that the null checks smart-cast them.
    val banners = banners
    if(banners != null) {
        if(banners.isNotEmpty()) {
            val feedItem = DiscoveryFeedItem()
            feedItem.type = DiscoveryFeedItem.ItemType.BANNER
            feedItem.banners = banners
            feedItems.add(feedItem)
        }
    }

    val courses = courses
    if(courses != null) {
        feedItems.addAll(courses.transformToFeed())
    }

    val cardListStruct = cardListStruct
    // Only null is checked here, so a card list that is present but empty still yields a
    // CLASSIFIED_CARDS row.
    if(cardListStruct != null) {
        val feedItem = DiscoveryFeedItem()
        feedItem.classifiedCardListStruct = cardListStruct
        feedItem.type = DiscoveryFeedItem.ItemType.CLASSIFIED_CARDS
        feedItems.add(feedItem)
    }

    val danceGroup = danceGroup
    if(danceGroup != null) {
        feedItems.addAll(danceGroup.transformToFeed())
    }

    val items = items
    if(items != null) {
        if(items.isNotEmpty()) {
            for (m in items) {
                // Media rows are plain FeedItem objects with type 3, not DiscoveryFeedItem.
                val feedItem = FeedItem()
                feedItem.type = 3
                feedItem.item = m
                feedItems.add(feedItem)
            }
        }
    }
    return feedItems
}
