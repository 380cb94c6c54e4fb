/*
 * Gson model for the encyclopedia page: banners, one special topic, rank cards and a media list.
 * Note that the rank cards sit under the "RankCards" key.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.data

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.banner.FeedBanner
import com.ss.android.ugc.core.model.media.Media

data class EncyclopediaData(
        @SerializedName("banners") val banners: List<FeedBanner>?,
        @SerializedName("topic") val topic: SpecialTopicStruct?,
        @SerializedName("RankCards") val rankCards: List<RankCardStruct>?,
        @SerializedName("item_list") val items: List<Media>?
)
