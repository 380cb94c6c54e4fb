/*
 * Maps an action type code to its analytics label: 1 like, 2 comment, 3 mix, anything else empty.
 */
package com.ss.android.ugc.live.friendaction

class FriendActionEvents {

    companion object {
        fun getActionTypeForEvent(type: Int):String {
            return when(type) {
                1 -> "like"
                2 -> "comment"
                3 -> "mix"
                else -> ""
            }
        }
    }
}
