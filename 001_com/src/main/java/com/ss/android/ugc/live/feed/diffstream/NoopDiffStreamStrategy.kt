/*
 * Fallback strategy that keeps the diff stream off: it reports no support, zero limits and no
 * delay, returns an empty URL, and rejects every item.
 */
package com.ss.android.ugc.live.feed.diffstream

import com.ss.android.ugc.core.model.feed.FeedItem

class NoopDiffStreamStrategy : DiffStreamStrategy {

    override fun supportDiffStream(): Boolean {
        return false
    }

    override fun cacheMaxCount(): Int {
        return 0
    }

    override fun itemCacheTimeOut(): Long {
        return 0
    }

    override fun maxFrontIdLength(): Int {
        return 0
    }

    override fun renderDelay(): Long {
        return 0
    }

    override fun restart() {
    }

    override fun refreshOnLoginSuccess(): Boolean {
        return false
    }

    override fun diffStreamUrl(): String = ""

    override fun drawItemValid(item: FeedItem?): Boolean = false

    /**
     * Prefetch size is 4 rather than 0, and above the fallback of 2 that the city and video
     * strategies use.
     */
    override fun prefetchSize(): Int = 4
}
