/*
 * Holds the follow status integer that a follow action returns.
 */
package com.ss.android.ugc.live.notice.ui.followrequests

data class FollowStatus(val follow_status: Int)
