/*
 * Supplies diff-stream settings for the video feed and is the base class of the draw strategy.
 * Support is always on and nothing is memoised, so restart has nothing to clear. Every other value
 * is read from a setting key on each call, and the valid item types are 1, 3, 5 and 7.
 */
package com.ss.android.ugc.live.feed.diffstream

import android.net.Uri
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.live.feed.diffstream.model.config.DiffStreamSetting
import com.ss.android.ugc.live.main.tab.data.TabRepository
import com.ss.android.ugc.live.setting.SettingKeys2

open class VideoDiffStreamStrategy(private val tabRepository: TabRepository) : DiffStreamStrategy {

    override fun restart() {
    }

    override fun supportDiffStream(): Boolean {
        return true
    }

    override fun cacheMaxCount(): Int {
        return SettingKeys2.DETAIL_CACHE_MAX_COUNT.value
    }

    override fun itemCacheTimeOut(): Long {
        return SettingKeys2.DETAIL_REFRESH_TIME_OUT.value.toLong()
    }

    override fun maxFrontIdLength(): Int {
        return SettingKeys2.DETAIL_FRONT_ID_MAX_LENGTH.value
    }

    override fun refreshOnLoginSuccess(): Boolean {
        // Only the exact setting value 1 turns on refresh after login; any other value leaves it
        // off.
        return SettingKeys2.FEED_LOGIN_REFRESH.value == 1
    }

    override fun renderDelay(): Long {
        val config: DiffStreamSetting? = SettingKeys2.DRAW_REFRESH_CONFIG.value
        // reqTime is multiplied by 1000, so a reqTime of 3 yields 3000; a null config or a null
        // reqTime yields 0.
        return config?.reqTime?.times(1000L) ?: 0L
    }

    override fun diffStreamUrl(): String {
        // DrawDiffStreamStrategy overrides this to read tab 12 instead of tab 5.
        val uri = Uri.parse(tabRepository.getTabById(5).url)
        return "${uri.path}?${uri.query}"
    }

    override fun prefetchSize(): Int {
        return SettingKeys2.FEED_DIFF_STREAM_PRELOAD.value ?: 2
    }

    /**
     * Type 7 is accepted here but not by the city strategy.
     */
    override fun drawItemValid(item: FeedItem?): Boolean {
        return item != null
                && (item.type == 3 || item.type == 5
                || item.type == 7 || item.type == 1)
    }
}
