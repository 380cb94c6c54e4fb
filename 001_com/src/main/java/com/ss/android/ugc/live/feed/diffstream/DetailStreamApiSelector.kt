/*
 * Chooses which detail-stream API serves a feed by the absolute value of its data key id: 6 goes
 * to city, 12 to recommend, and any other id goes to video. A null key counts as 0.
 */
package com.ss.android.ugc.live.feed.diffstream

import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.live.feed.diffstream.model.api.DetailStreamApi

class DetailStreamApiSelector(private val city: DetailStreamApi,
                              private val video: DetailStreamApi,
                              private val recommend: DetailStreamApi) {

    fun getApi(dataKey: FeedDataKey?): DetailStreamApi {
        return when (Math.abs(dataKey?.id ?: 0L)) {
            6L -> city
            12L -> recommend
            else -> video
        }
    }
}
