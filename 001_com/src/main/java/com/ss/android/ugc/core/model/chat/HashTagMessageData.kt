/*
 * Carries an id, nullable title, videoCnt and optional TopVideoInfo covers.
 */
package com.ss.android.ugc.core.model.chat

data class HashTagMessageData(
    val id: Long,
    val title: String?,
    val videoCnt: Long,
    val topVideos: TopVideoInfo? = null
)
