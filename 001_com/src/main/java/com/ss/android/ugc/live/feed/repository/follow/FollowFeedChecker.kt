/*
 * Three checks on a user or a media item; implementations decide update, more-content and
 * last-media status.
 */
package com.ss.android.ugc.live.feed.repository.follow

import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.user.api.IUser

/**
 * 用来计算Follow Feed上是否有更新
 */
interface FollowFeedChecker {
    fun hasUpdateVideo(user: IUser): Boolean

    fun hasMore(user: IUser): Boolean

    fun isLastMedia(media: Media): Boolean
}
