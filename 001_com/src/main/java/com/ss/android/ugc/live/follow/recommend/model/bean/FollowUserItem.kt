/*
 * Holds one author together with their recent and history media, shaped as a feed Item so it can
 * sit in a feed list. The author's id also serves as the item's id, and the other display
 * accessors return null.
 */
package com.ss.android.ugc.live.follow.recommend.model.bean

import com.ss.android.ugc.core.model.feed.Item
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.user.User

data class FollowUserItem(
        val author: User?,
        val tips: String?,
        val items: ArrayList<Media>,
        val history_items: ArrayList<Media>?,
        val has_more: Boolean,
        val recommend_reason: String,
        val min_rank: Long,
        val history_min_rank: Long,
        val hide_create_time:Boolean = false
) : Item {

    fun getHistoryItems() = this.history_items

    override fun cover(): Nothing? = null

    override fun author(): User? = author

    override fun subtitle(): Nothing? = null

    override fun title(): Nothing? = null

    override fun getVideoUrl(): Nothing? = null

    override fun getDislikeReason(): Nothing? {
        return null
    }

    /**
     * An item without an author gets id 0, and getMixId returns that id as a string, for example
     * "0".
     */
    override fun getId() = author?.id ?: 0L

    override fun getMixId() = id.toString()

    /**
     * The setter stores nothing, so the scale always reads 0.
     */
    override fun getNormalCoverScale() = 0.0f

    override fun setNormalCoverScale(normalCoverScale: Float) {

    }
}
