/*
 * Settings each feed's diff-stream strategy supplies, covering caching, URL, prefetch, rendering
 * and item validity, plus a restart hook for dropping memoised state.
 */
package com.ss.android.ugc.live.feed.diffstream

import com.ss.android.ugc.core.model.feed.FeedItem

interface DiffStreamStrategy {

    fun supportDiffStream(): Boolean

    fun cacheMaxCount(): Int

    fun itemCacheTimeOut(): Long

    fun maxFrontIdLength(): Int

    fun renderDelay(): Long

    fun restart()

    fun drawItemValid(item: FeedItem?): Boolean

    fun diffStreamUrl(): String

    fun prefetchSize(): Int

    fun refreshOnLoginSuccess(): Boolean
}
