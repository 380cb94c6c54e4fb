/*
 * Gson-mapped payload of the interest page, holding banners, the moments under "my_collections"
 * and the recommendation groups; each list is null when absent.
 */
package com.ss.android.ugc.live.follow.moment.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.banner.FeedBanner
import com.ss.android.ugc.core.model.moment.Moment

data class MomentInterestingData(
        @SerializedName("banners") val banners: List<FeedBanner>?,
        @SerializedName("my_collections") val favorites: List<Moment>?,
        @SerializedName("recommends") val recommends: List<MomentRecommendData>?

)
