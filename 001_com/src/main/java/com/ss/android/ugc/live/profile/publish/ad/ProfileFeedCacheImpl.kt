/*
 * Keeps an ordered list of feed items still to be watched and builds request parameters from it
 * and from a paged list. Items enter through addUnread and leave through markRead, both matched by
 * mixId. getNextUnwatchs reads the head of that list as a JSON array, while both buildFronts
 * variants join plain ids from a window of the paged list. The position and flag fields are shared
 * state, and clear resets them.
 */
package com.ss.android.ugc.live.profile.publish.ad

import android.text.TextUtils
import android.util.Pair

import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.paging.PagingListing

import org.json.JSONObject

import kotlin.math.max

class ProfileFeedCacheImpl : ProfileFeedCache {

    companion object

    private val watchingItems = ArrayList<FeedItem>()

    override var divide: FeedItem? = null

    override var hasDrawLoadMore: Boolean = false

    override var startPosition: Int = -1

    override var endPosition: Int = -1

    override var prefetchSize = 4

    override fun getWatchingSize(): Int {
        return watchingItems.size
    }

    override fun clear() {
        watchingItems.clear()
        divide = null
        startPosition = -1
        endPosition = -1
        hasDrawLoadMore = false
    }

    override fun addUnread(item: FeedItem?) {
        if (item != null && item.item != null) {
            watchingItems.add(item)
        }
    }

    /**
     * Linear scan; any entry with the same mixId counts, even if it is a different FeedItem
     * object.
     */
    override fun isUnread(item: FeedItem?): Boolean {
        if (item != null && item.item != null) {
            for (i in watchingItems) {
                if (isSameItem(i, item)) {
                    return true
                }
            }
        }
        return false
    }

    override fun getNextUnwatchs(): Pair<List<FeedItem>, String?> {
        val ids = StringBuilder()
        val maxLength = ProfileAdSettings.fetchConfig().drawUnwatchedSize
        // 按顺序收集条目，直到有maxLength个带item的条目，其id和类型拼成JSON数组
        val frontItems = ArrayList<FeedItem>()
        ids.append('[')
        var first = true
        var length = 0
        for (i in watchingItems) {
            val item = i.item
            if (item != null) {
                if (first) {
                    first = false
                } else {
                    ids.append(',')
                }

                val json = JSONObject()
                json.put("id", item.id)
                json.put("item_type", i.type)
                ids.append(json.toString())
                length++
            }
            frontItems.add(i)

            // The check runs after the entry is appended, so the first entry with an item is
            // included even when maxLength is zero or less.
            if (length >= maxLength) {
                break
            }
        }
        ids.append(']')

        // When nothing was appended the id string is null, not "[]"; frontItems holds every
        // visited entry, including ones without an item.
        return Pair(frontItems, if (length > 0) ids.toString() else null)
    }

    override fun markRead(item: FeedItem?) {
        if (item != null && item.item != null) {
            val readItem = watchingItems.firstOrNull { isSameItem(it, item) }
            readItem ?: return
            // Only the first entry with that mixId is removed, so an item added twice is still
            // unread after one call.
            watchingItems.remove(readItem)
        }
    }

    override fun buildFronts(items: PagingListing<FeedItem>?, size: Int): String? {
        if (items == null) {
            return null
        }
        // Takes the last size entries: 30 items with size 12 gives start 18 and joins indexes 18
        // to 29. An empty list or a size of zero or less returns null.
        val start = max(0, items.size() - size)
        if (start < items.size()) {
            return joinItemIds(items, start, items.size() - 1)
        }
        return null
    }

    override fun buildFronts(items: PagingListing<FeedItem>?, startPosition: Int, endPosition: Int, size: Int): String? {
        if (items == null) {
            return null
        }
        // The window ends at endPosition, spans at most size entries and starts no earlier than 0
        // or startPosition: start 2, end 20 and size 12 give 9 to 20. A one-entry window returns
        // null.
        val start = max(max(startPosition,0), endPosition - size + 1)
        if (start < endPosition) {
            return joinItemIds(items, start, endPosition)
        }
        return null
    }

    private fun isSameItem(now: FeedItem?, next: FeedItem?): Boolean {
        if (now?.item == null || next?.item == null) {
            return false
        }
        return TextUtils.equals(now.item.mixId, next.item.mixId)
    }

    private fun joinItemIds(items: PagingListing<FeedItem>, start: Int, end: Int): String? {
        var first = true
        val ids = StringBuilder()
        for (i in start..end) {
            // Stops at the first index outside the list and skips entries without an item, so the
            // result can be an empty string.
            if (i < 0 || i >= items.size()) {
                break
            }
            val item = items[i] ?: continue
            item.item ?: continue
            if (first) {
                first = false
            } else {
                ids.append(',')
            }
            ids.append(item.item.id)
        }
        return ids.toString()
    }
}
