/*
 * Decides how a stored feed response may be reused for a new request by comparing query parameters
 * and matching the record's age in seconds against remote per-url time windows.
 */
package com.ss.android.ugc.live.feed.repository

import android.text.TextUtils

import com.ss.android.ugc.core.model.ListResponse
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.live.feed.api.FeedQueryMap

class FeedCacheRecord(
    val response: ListResponse<FeedItem>,
    val url: String,
    val feedQueryMap: FeedQueryMap,
    val cacheTime: Long = System.currentTimeMillis()
) {

    fun getCacheStatus(feedQueryMap: FeedQueryMap): FeedCacheStatus {
        // 未成年模式状态发生改变, 不使用缓存
        if (this.feedQueryMap.minorControlStatus != feedQueryMap.minorControlStatus) {
            return FeedCacheStatus.Disable
        }

        // splashAdId 发生改变, 不使用缓存
        if (this.feedQueryMap.splashAdId != feedQueryMap.splashAdId) {
            return FeedCacheStatus.Disable
        }

        // 缓存产生距现在的时间
        val intervalBySec = (System.currentTimeMillis() - cacheTime).toFloat() / 1000
        // Only the first entry whose url is a prefix of this record's url and whose reqFrom equals
        // the new request's counts; later matching entries are ignored.
        return FEED_REFRESH_CACHE_CONFIG.value
            ?.firstOrNull { url.startsWith(it.url) && TextUtils.equals(feedQueryMap.reqFrom, it.reqFrom) }
            ?.let {
                when {
                    // 是否有最优使用策略
                    it.usable?.isHit(intervalBySec) == true ->
                        FeedCacheStatus.Usable
                    // 是否有次优使用策略
                    it.reUsable?.isHit(intervalBySec) == true ->
                        FeedCacheStatus.ReUsable
                    else ->
                        FeedCacheStatus.Disable
                }
            }.run {
                // No matching entry, or an empty config list, falls back to Disable.
                this ?: FeedCacheStatus.Disable
            }
    }
}
