/*
 * Gson-mapped profile share payload that holds the sharing user's id and an optional list of
 * shared videos. The id property exposes the private field read-only.
 */
package com.ss.android.ugc.live.profile.share

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.media.VideoModel

class ProfileShareInfo(@SerializedName("profile_share_user_id") private val shareUserId: String,
                       @SerializedName("profile_share_items")
                       val videos: List<VideoModel>?) {
    val id: String
        get() = shareUserId
}
