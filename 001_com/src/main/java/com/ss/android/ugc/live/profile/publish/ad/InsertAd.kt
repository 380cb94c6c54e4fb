package com.ss.android.ugc.live.profile.publish.ad

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.feed.FeedItem

/**
 * 插入对象
 */
data class InsertAd(
    @SerializedName("previous_id")
    val pre: Long = 0L,

    @SerializedName("next_id")
    val next: Long = 0L,

    @SerializedName("item")
    val feedItem: FeedItem? = null)
