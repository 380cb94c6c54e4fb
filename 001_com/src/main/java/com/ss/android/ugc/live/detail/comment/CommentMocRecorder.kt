/*
 * Serializable bundle of comment-logging context: where the comment belongs, its page and sources,
 * request and log identifiers, and optional scene, tab and flag values.
 */
package com.ss.android.ugc.live.detail.comment

import com.ss.android.ugc.core.utils.V3Utils

import java.io.Serializable

data class CommentMocRecorder @JvmOverloads constructor(val belong: V3Utils.BELONG,
                              val page: String,
                              val enterFrom: String?,
                              val source: String,
                              val v1source: String?,
                              val requestId: String?,
                              val logPb: String?,
                              val scene: String = "",
                              val tabType: String = "",
                              val filterV1Log: Boolean = false,     // 过滤掉v1log的输出
                              val isFlashComment: Boolean = false   // 闪评的特殊参数以及字段
) : Serializable {
    /**
     * Body properties such as this one, circleId and circleTitle are left out of equals, hashCode,
     * toString and copy; copy() resets circleId to 0 and circleTitle to null.
     */
    val actionBacktrace: String? = enterFrom
    var circleId: Long = 0
    var circleTitle: String? = null

    fun isFromMoment(): Boolean {
        // Any page other than exactly video_detail counts as coming from a moment, and the
        // comparison is case-sensitive.
        return page != "video_detail"
    }
}
