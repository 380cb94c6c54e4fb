/*
 * Gson model for the response data, with banner entries and feed items read from "items" into
 * data.
 */
package com.ss.android.ugc.live.flame.group.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.banner.FeedBanner
import com.ss.android.ugc.core.model.feed.FeedItem

data class SpaceItem(@SerializedName("banners") val banners: List<FeedBanner>,
                     @SerializedName("items") val data: List<FeedItem>)
