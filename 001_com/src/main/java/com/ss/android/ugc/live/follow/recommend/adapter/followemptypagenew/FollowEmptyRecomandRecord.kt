/*
 * Tracks, in shared companion state, whether the empty follow recommendation page is showing and
 * which variant (old or new) it is, and reports an "empty_moment_show" event when it becomes
 * visible. Callers set the page type before reporting visibility. Clearing visibility resets the
 * type to NONE, so later visible calls report nothing until the type is set again. Visible calls
 * are throttled to one per second.
 */
package com.ss.android.ugc.live.follow.recommend.adapter.followemptypagenew

import com.ss.android.ugc.core.utils.V3Utils

/**
 * 记录关注空推荐页曝光
 */
class FollowEmptyRecomandRecord {

    enum class EmptyPageType {
        NONE, // 默认
        OLD, // 老的空推荐页
        NEW // 新的空推荐页
    }

    companion object {
        private var emptyFollowRecommendShow = false// 关注空推荐页曝光
        @JvmStatic
        fun isEmptyFollowPageShow() = emptyFollowRecommendShow
        private fun isCooldownElapsed(): Boolean {
            // True only when more than 1000 ms have passed since the last visible call; while
            // lastVisTime is still 0, the first call passes.
            return System.currentTimeMillis() - lastVisTime > 1000
        }

        private var lastVisTime = 0L
        @JvmStatic
        var emptyPageType = EmptyPageType.NONE


        @JvmStatic
        fun setIsFollowEmptyRecommendShow(show: Boolean) {
            emptyFollowRecommendShow = show
            if (!show) {
                emptyPageType = EmptyPageType.NONE
            }
        }


        /**
         * 关注空推荐页的曝光事件打点
         * @param isVis 是否可见
         */
        @JvmStatic
        fun followEmptyPageShowMock(isVis: Boolean) {
            // 曝光
            if (isVis && isCooldownElapsed()) {
                // The timestamp is updated before the type check, so a visible call with type NONE
                // still starts a new one-second cooldown.
                lastVisTime = System.currentTimeMillis()
                if (emptyPageType == EmptyPageType.OLD) {
                    V3Utils.newEvent().put("type", "old").submit("empty_moment_show")
                } else if (emptyPageType == EmptyPageType.NEW) {
                    V3Utils.newEvent().put("type", "new").submit("empty_moment_show")
                }
            }
        }
    }
}
