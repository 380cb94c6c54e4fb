/*
 * Mutable size, corner, title and history display values for a video item, each with its own
 * default.
 */
package com.ss.android.ugc.live.follow.model

data class FollowUserVideoItemStyle(
    var width: Int = 158,
    var height: Int = 253,
    var radius: Int = 2,
    var title_size: Float = 16f,
    var history_scale: Float = 0.94f,
    var history_margin: Int = 8,
    var history_font_bold: Boolean = false
)
