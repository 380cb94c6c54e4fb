/*
 * Picks the unread-marking callback for a feed by the absolute value of its data key id, routing 6
 * to city and 12 to recommend.
 */
package com.ss.android.ugc.live.feed.diffstream

import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.live.feed.diffstream.model.unread.UnreadCallback

class DiffStreamStrategySelector(private val city: UnreadCallback,
                                 private val video: UnreadCallback,
                                 private val recommend: UnreadCallback) {

    fun getMarkUnread(dataKey: FeedDataKey?): UnreadCallback {
        // Every other id, including a null key read as 0, falls to video. The strategy factory
        // differs here, giving unknown ids the no-op strategy.
        return when (Math.abs(dataKey?.id ?: 0L)) {
            6L -> city
            12L -> recommend
            else -> video
        }
    }
}
