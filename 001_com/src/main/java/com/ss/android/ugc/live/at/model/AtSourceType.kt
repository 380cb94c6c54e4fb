/*
 * Maps group ids 1 to 4 to source labels; any other id gives "other".
 */
package com.ss.android.ugc.live.at.model

object AtSourceType {

    fun transformToSource(groupId: Int) = when (groupId) {
        1 -> "comment"
        2 -> "like"
        3 -> "flame"
        4 -> "fans"
        else -> "other"
    }


}
