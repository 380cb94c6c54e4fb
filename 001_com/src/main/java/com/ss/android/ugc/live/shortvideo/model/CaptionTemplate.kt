/*
 * Caption template holding bg, icon and style from the constructor, plus a mutable text colour and
 * four paddings that start at zero.
 */
package com.ss.android.ugc.live.shortvideo.model

data class CaptionTemplate(
        var bg: Int,
        var icon: Int,
        var style: Int) {
    var textColor: Int = 0
    var topPadding: Float = 0f
    var rightPadding: Float = 0f
    var bottomPadding: Float = 0f
    var leftPadding: Float = 0f

    companion object Style
}
