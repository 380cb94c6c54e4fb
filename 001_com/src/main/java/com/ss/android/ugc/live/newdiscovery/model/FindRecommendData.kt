/*
 * Recommend payload parsed from JSON, holding a banner list and a card list, both declared
 * non-null.
 */
package com.ss.android.ugc.live.newdiscovery.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.banner.FeedBanner

data class FindRecommendData(
    @SerializedName("banners") val banner: List<FeedBanner>,
    @SerializedName("cards") val cards: List<CardData>
)
