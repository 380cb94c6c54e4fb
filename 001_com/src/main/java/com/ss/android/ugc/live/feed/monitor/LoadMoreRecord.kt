/*
 * Start timestamp of one pending load-more request, held per key by FeedRefreshMonitor.
 */
package com.ss.android.ugc.live.feed.monitor

internal class LoadMoreRecord(
        var startRequest: Long = -1L,
        var getResponse: Long = -1L
)
