/*
 * Feed Item wrapping a recommended-user list parsed from user_rec_card; it carries no title,
 * cover, author, video or dislike data.
 */
package com.ss.android.ugc.live.feed.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.feed.Item

data class RecommendUserCardItem(
        @SerializedName("user_rec_card") val userListData: UserListData?
): Item {
    /**
     * The id is a fixed resource id, so every card returns the same value, and getMixId is its
     * decimal string.
     */
    override fun getId(): Long {
        return R.id.av_.toLong()
    }

    override fun getMixId(): String {
        return getId().toString()
    }

    override fun title(): Nothing? {
        return null
    }

    override fun subtitle(): Nothing? {
        return null
    }

    override fun cover(): Nothing? {
        return null
    }

    override fun author(): Nothing? {
        return null
    }

    override fun setNormalCoverScale(scale: Float) {
    }

    override fun getNormalCoverScale(): Float {
        return 0f
    }

    override fun getVideoUrl(): Nothing? {
        return null
    }

    override fun getDislikeReason(): Nothing? {
        return null
    }
}
