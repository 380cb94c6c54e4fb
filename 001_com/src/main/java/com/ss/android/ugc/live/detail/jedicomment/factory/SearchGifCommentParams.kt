/*
 * Carries a GIF search keyword together with a count and an offset.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory

data class SearchGifCommentParams(
    val keyword:String,
    val count:Int,
    val offset:Int
){
}
