/*
 * Builds and submits commodity click and show analytics events through one shared builder. Each
 * public method picks the event type and event name. It passes an empty string for the field it
 * does not use: showType for clicks, clickType for shows.
 */
package com.ss.android.ugc.live.community.analytics

import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.V3Utils.BELONG
import com.ss.android.ugc.core.utils.V3Utils.TYPE

object CommodityEventTracker {

    fun commodityClick(
            enterFrom: String?,
            eventPage: String?,
            eventModule: String?,
            videoId: Long?,
            userId: Long?,
            commodityId: String?,
            clickType: String?,
            circleId: Long?
    ) {
        // The show type is fixed to an empty string because only show events carry one.
        buildCommodityEvent(enterFrom, eventPage, eventModule, videoId, userId, commodityId, "", clickType, circleId, TYPE.CLICK)
                .submit("commodity_click")
    }

    /**
     * showType has a default but circleId after it does not, so Kotlin callers must name circleId
     * to skip showType.
     */
    fun commodityShow(
            enterFrom: String?,
            eventPage: String?,
            eventModule: String?,
            videoId: Long?,
            userId: Long?,
            commodityId: String?,
            showType: String? = "",
            circleId: Long?
    ) {
        buildCommodityEvent(enterFrom, eventPage, eventModule, videoId, userId, commodityId, showType, "", circleId, TYPE.SHOW)
                .submit("commodity_show")
    }

    private fun buildCommodityEvent(
            enterFrom: String?,
            eventPage: String?,
            eventModule: String?,
            videoId: Long?,
            userId: Long?,
            commodityId: String?,
            showType: String?,
            clickType: String?,
            circleId: Long?,
            type: TYPE
    ): V3Utils.EventBuilder {
        // A null videoId or userId is sent as 0. Other nullable values go to the builder as given.
        return V3Utils.newEvent(type, BELONG.BUSINESS, eventPage)
                .putModule(eventModule)
                .putEnterFrom(enterFrom)
                .putVideoId(videoId ?: 0)
                .putUserId(userId ?: 0)
                .putShowType(showType)
                .put("circle_id", circleId)
                .put("click_type", clickType)
                .put("commodity_id", commodityId)
    }

}
