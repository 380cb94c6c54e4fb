/*
 * Gson model for the square-dance page response, with every part nullable;
 * SquareDanceData.transformToFeed turns whichever parts are present into feed rows, and the
 * searches key is read into a classified card list.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.data

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.banner.FeedBanner
import com.ss.android.ugc.core.model.media.Media

data class SquareDanceData(
        @SerializedName("banners")
        val banners: List<FeedBanner>?,
        @SerializedName("courses")
        val courses: VideoListStruct?,
        @SerializedName("dance_group")
        val danceGroup: CircleDataStruct?,
        @SerializedName("item_list")
        val items: List<Media>?,
        @SerializedName("searches")
        val cardListStruct: ClassifiedCardListStruct?
)
