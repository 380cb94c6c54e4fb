/*
 * Sends circle-card analytics events through V3Utils. Click and dislike events go out on every
 * call. Show events pass through mocCardShow, which throttles them per circle id using
 * cardShowMap, a map from id to last report time that lasts as long as this object. Each event
 * carries the circle title, id, request id and whether the user has joined.
 */
package com.ss.android.ugc.live.feed.adapter.circle

import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.core.utils.V3Utils

object CircleEventLogger {
    /**
     * Nothing here removes entries, so the map keeps one entry for each circle id ever shown.
     */
    private val cardShowMap = HashMap<Long, Long>()

    @JvmStatic
    fun mocCardClick(circle: Circle, page: String, requestId: String) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, page)
                .put("circle_content", circle.title)
                .put("circle_id", circle.id)
                .put("request_id", requestId)
                .put("circle_status", if (circle.isUserFavorite()) "joined" else "join")
                .submit("feed_circle_click")
    }

    @JvmStatic
    fun mocCardShow(circle: Circle, page: String, requestId: String) {
        if (!cardShowMap.containsKey(circle.id)) {
            cardShowMap[circle.id] = TimeFormatUtils2.currentTimeMillis()
            logShow(circle, page, requestId)
        } else {
            // Report the same card again only after more than 700 ms since its last report
            if (TimeFormatUtils2.currentTimeMillis() - (cardShowMap[circle.id] ?: 0L)
                    > 700) {
                logShow(circle, page, requestId)
                // The stored time changes only when an event is sent, so a card that stays visible
                // is re-reported about every 700 ms. For example, a show at 0 ms is logged, one at
                // 500 ms is skipped with 0 still stored, and one at 800 ms is logged because 800 >
                // 700.
                cardShowMap[circle.id] = TimeFormatUtils2.currentTimeMillis()
            }
        }
    }

    @JvmStatic
    fun mocDislikeClick(circle: Circle, page: String, requestId: String, logPb: String) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, page)
                .put("circle_content", circle.title)
                .put("circle_id", circle.id)
                .put("request_id", requestId)
                .put("log_pb", logPb)
                .put("circle_status", if (circle.isUserFavorite()) "joined" else "join")
                .submit("dislike_circle_click")
    }

    private fun logShow(circle: Circle, page: String, requestId: String) {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, page)
                .put("circle_content", circle.title)
                .put("circle_id", circle.id)
                .put("request_id", requestId)
                .put("circle_status", if (circle.isUserFavorite()) "joined" else "join")
                .submit("feed_circle_show")
    }
}
