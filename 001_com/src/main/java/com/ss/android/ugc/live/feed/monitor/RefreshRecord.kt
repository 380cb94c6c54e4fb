/*
 * Timestamps for one feed refresh, where -1 means that stage has not been reached yet, plus the
 * server response and a synchronized list of picture show times that FeedRefreshMonitor fills.
 */
package com.ss.android.ugc.live.feed.monitor

import com.ss.android.ugc.core.feed.monitor.RefreshType
import com.ss.android.ugc.core.model.ListResponse
import com.ss.android.ugc.core.model.feed.FeedItem

import java.util.Collections

internal class RefreshRecord(
    var type: RefreshType = RefreshType.PULL,
    var touchUp: Long = -1L,
    var startRequest: Long = -1L,
    var getResponse: Long = -1L,
    var response: ListResponse<FeedItem>? = null,
    var pageShow: Long = -1L,
    var picShow: MutableList<Long> = Collections.synchronizedList(mutableListOf())
)
