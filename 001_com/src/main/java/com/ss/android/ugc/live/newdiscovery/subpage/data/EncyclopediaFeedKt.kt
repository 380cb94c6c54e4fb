/*
 * Builds the encyclopedia feed in a fixed order: one banner row, then whatever the topic's own
 * transformToFeed returns, then one rank row holding all the cards, then one row per media. Null
 * or empty parts are skipped, so all-empty data gives an empty list.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.data

import com.ss.android.ugc.core.model.feed.FeedItem

fun EncyclopediaData.transformToFeed(): List<FeedItem> {
    val result = ArrayList<FeedItem>()
    if (!banners.isNullOrEmpty()) {
        val bannerItem = DiscoveryFeedItem()
        bannerItem.type = DiscoveryFeedItem.ItemType.BANNER
        bannerItem.banners = banners
        result.add(bannerItem)
    }

    // The topic adds its rows in place, between the banner and the rank rows.
    topic?.let { result.addAll(it.transformToFeed()) }

    if (!rankCards.isNullOrEmpty()) {
        val rankItem = DiscoveryFeedItem()
        rankItem.type = DiscoveryFeedItem.ItemType.RANK
        rankItem.rankCards = rankCards
        result.add(rankItem)
    }
    if (!items.isNullOrEmpty()) {
        items?.map {
            // Media rows are plain FeedItems, not DiscoveryFeedItems, with type 3, the same number
            // as ItemType.VIDEO.
            FeedItem().apply {
                type = 3
                item = it
            }
        }?.let { result.addAll(it) }
    }

    return result
}
