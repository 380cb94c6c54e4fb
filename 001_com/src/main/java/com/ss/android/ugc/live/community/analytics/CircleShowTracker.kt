/*
 * Reports "show" analytics events for circles in three lists: my circles, new hashtag
 * recommendations and circle discovery. Each list has its own map from circle id to the time of
 * its last report. These maps live in the companion object, so every caller in the process shares
 * them. A moc* call reports a circle the first time it is seen. After that it reports again only
 * when more than 700 ms have passed since the last report. No shown code clears the maps, so
 * entries stay for the life of the process.
 */
package com.ss.android.ugc.live.community.analytics

import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.V3Utils.TYPE

class CircleShowTracker {
    /**
     * Each map holds the last report time, in TimeFormatUtils2 milliseconds, keyed by circle id.
     */
    companion object {
        @JvmField
        val favoriteMap = HashMap<Long, Long>()
        @JvmField
        val recommendMap = HashMap<Long, Long>()
        @JvmField
        val newRecommendMap = HashMap<Long, Long>()
        /**
         * Example: a first call at t=1000 reports and stores 1000. A call at 1500 is 500 ms later,
         * not over 700, so it does nothing and leaves 1000 stored. A call at 1800 is 800 ms later,
         * so it reports and stores 1800.
         */
        fun mocFavoriteShow(circle: Circle, unreadShow: Boolean) {
            if (!favoriteMap.containsKey(circle.id)) {
                favoriteMap[circle.id] = TimeFormatUtils2.currentTimeMillis()
                reportFavoriteShow(circle, unreadShow)
            } else {
                // The map's values are non-null, so the 0 fallback only satisfies the nullable
                // lookup type.
                val now = favoriteMap[circle.id]?: 0
                if (TimeFormatUtils2.currentTimeMillis() - now > 700) {
                    reportFavoriteShow(circle, unreadShow)
                    // A suppressed call leaves the timestamp alone, so a steady stream of calls
                    // still reports roughly every 700 ms.
                    favoriteMap[circle.id] = TimeFormatUtils2.currentTimeMillis()
                }
            }

        }

        private fun reportFavoriteShow(circle: Circle, unreadShow: Boolean) {
            V3Utils.newEvent()
                    .putEventType(TYPE.SHOW)
                    .putEventPage("my_circle")
                    .put("circle_content", circle.title)
                    .put("circle_id", circle.id)
                    .put("is_remind", if (unreadShow) 1 else 0)
                    .submit("my_circle_show")
        }

        /**
         * Uses the same 700 ms throttle as mocFavoriteShow, but with its own map, so one circle is
         * throttled separately in each list.
         */
        fun mocNewRecommendShow(circle: Circle) {
            if (!newRecommendMap.containsKey(circle.id)) {
                newRecommendMap[circle.id] = TimeFormatUtils2.currentTimeMillis()
                reportNewRecommendShow(circle)
            } else {
                val now = newRecommendMap[circle.id]?: 0
                if (TimeFormatUtils2.currentTimeMillis() - now > 700) {
                    reportNewRecommendShow(circle)
                    newRecommendMap[circle.id] = TimeFormatUtils2.currentTimeMillis()
                }
            }
        }

        private fun reportNewRecommendShow(circle: Circle) {
            V3Utils.newEvent(TYPE.SHOW, "", "new_hashtag_recommend")
                    .put("hashtag_content", circle.title)
                    .put("hashtag_id", circle.id)
                    .submit("recommend_hashtag_show")
        }

        /**
         * The throttle is keyed only by circle id, so a call within 700 ms is skipped even when
         * the tab differs.
         */
        fun mocRecommendShow(circle: Circle, tab: String) {
            if (!recommendMap.containsKey(circle.id)) {
                recommendMap[circle.id] = TimeFormatUtils2.currentTimeMillis()
                reportRecommendShow(circle, tab)
            } else {
                val now = recommendMap[circle.id]?: 0
                if (TimeFormatUtils2.currentTimeMillis() - now > 700) {
                    reportRecommendShow(circle, tab)
                    recommendMap[circle.id] = TimeFormatUtils2.currentTimeMillis()
                }
            }
        }

        private fun reportRecommendShow(circle: Circle, tab: String) {
            V3Utils.newEvent(TYPE.SHOW, "", "circle_discovery")
                    .put("circle_content", circle.title)
                    .put("circle_id", circle.id)
                    .put("tab_content", tab)
                    .submit("recommend_circle_show")
        }
    }
}
