/*
 * Carries the optional ids that come with a camera launch. The defaults are empty strings or 0L,
 * but every field still accepts null.
 */
package com.ss.android.ugc.live.shortvideo.bridge

data class CameraJbInfo(
        val musicId: String? = "",
        val stickerId: String? = "",
        val circleId: Long? = 0L,
        val hashTagId: Long? = 0L,
        val mvId: String? = "",
        val topicId: String? = "",
        val cityId: String? = "",
        val stickerCategoryKey: String? = "",
        val activityId: String? = ""
)
