/*
 * Shared-profile chat message, parsed by Gson from the profile_share fields or built from a
 * ProfileMessageData whose topVideos are converted into a video list.
 */
package com.ss.android.chat.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.chat.ProfileMessageData
import com.ss.android.ugc.core.model.chat.TopVideoInfo
import com.ss.android.ugc.core.model.media.VideoModel
import com.ss.android.ugc.core.model.user.User

data class ChatProfileData(@SerializedName("profile_share_user_id") val id: Long,
                           @SerializedName("profile_share_user") val user: User?,
                           @SerializedName("profile_share_items") val videos: List<VideoModel>?,
                           @SerializedName("profile_share_schema_url") val schemaUrl: String = "") : Message2 {

    /**
     * This constructor passes no schema, so schemaUrl keeps its empty default.
     */
    constructor(data: ProfileMessageData) :
            this(data.user_id, data.user, TopVideoInfo.convertToVideo(data.topVideos))

    override fun getContent(): String {
        // A null user or nickname gives the text "[null]", because the string template prints the
        // missing value as null.
        return "[${user?.nickName}]"
    }

    override fun <T : Message2> asData(): T {
        return Message2.DataCast.asData(this)
    }
}
