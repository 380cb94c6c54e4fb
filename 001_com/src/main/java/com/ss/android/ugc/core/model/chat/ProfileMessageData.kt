/*
 * Pairs a user_id with an optional User and TopVideoInfo covers.
 */
package com.ss.android.ugc.core.model.chat

import com.ss.android.ugc.core.model.user.User

data class ProfileMessageData(
    val user_id: Long,
    val user: User?,
    val topVideos: TopVideoInfo? = null
)
