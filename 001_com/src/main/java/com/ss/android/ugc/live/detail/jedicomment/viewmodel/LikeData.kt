/*
 * Bundles the user's like state, the like count, a diggAction value and an isInit flag.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

data class LikeData(
    val userLike: Boolean,
    val diggAction: Int,
    val likeCount: Int,
    val isInit: Boolean)
