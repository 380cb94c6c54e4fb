/*
 * Process-wide store of feed item lists keyed by URL; reset saves a copy, and get returns an empty
 * list when the URL is absent.
 */
package com.ss.android.ugc.live.feed.util

import com.ss.android.ugc.core.model.feed.FeedItem

object FeedItemCache {
    val map= mutableMapOf<String, ArrayList<FeedItem>>()

    fun get(url: String): List<FeedItem> {
        return map[url] ?: arrayListOf()
    }

    fun reset(url: String, items: List<FeedItem>) {
        map[url] = ArrayList(items)
    }
}
