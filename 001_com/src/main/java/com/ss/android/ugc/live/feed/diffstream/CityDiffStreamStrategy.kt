/*
 * Supplies the diff-stream settings for the city feed, mostly by reading setting keys on each
 * call. Only the enable flag is memoised: the first supportDiffStream call reads it and later
 * calls reuse it until restart clears it. The stream URL comes from tab 6, and only items of types
 * 1, 3 and 5 are valid.
 */
package com.ss.android.ugc.live.feed.diffstream

import android.net.Uri
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.live.main.tab.data.TabRepository
import com.ss.android.ugc.live.setting.SettingKeys2

class CityDiffStreamStrategy(private val tabRepository: TabRepository) : DiffStreamStrategy {

    /**
     * Null means the flag has not been read yet; restart sets it back to null so the next
     * supportDiffStream call reads the setting again.
     */
    private var cachedSupportDiffStream: Boolean? = null

    override fun restart() {
        cachedSupportDiffStream = null
    }

    override fun cacheMaxCount(): Int {
        return SettingKeys2.CITY_MAX_CACHE_COUNT.value
    }

    override fun itemCacheTimeOut(): Long {
        return SettingKeys2.CITY_REFRESH_TIME_OUT.value.toLong()
    }

    override fun maxFrontIdLength(): Int {
        return SettingKeys2.DETAIL_FRONT_ID_MAX_LENGTH.value
    }

    override fun supportDiffStream(): Boolean {
        if (cachedSupportDiffStream == null) {
            cachedSupportDiffStream = SettingKeys2.CITY_DIFF_STREAM_ENABLE.value
        }
        return cachedSupportDiffStream!!
    }

    override fun renderDelay(): Long {
        // No render delay here, unlike the video strategy, which derives one from a setting.
        return 0
    }

    override fun refreshOnLoginSuccess(): Boolean = false

    override fun diffStreamUrl(): String {
        // Scheme and host are dropped, leaving only the path and the query string.
        val uri = Uri.parse(tabRepository.getTabById(6).url)
        return "${uri.path}?${uri.query}"
    }

    override fun prefetchSize(): Int {
        // Falls back to 2 when the preload setting value is null.
        return SettingKeys2.FEED_DIFF_STREAM_PRELOAD.value ?: 2
    }

    override fun drawItemValid(item: FeedItem?): Boolean {
        return item != null
                && (item.type == 3 || item.type == 5
                || item.type == 1)
    }

}
