/*
 * Gson model for one entry in an ad card's cars list. Every field is nullable and starts as null,
 * so absent JSON keys leave it null.
 */
package com.ss.android.ugc.live.search.v2.model.card

import com.google.gson.annotations.SerializedName

class SeriesItem {

    @SerializedName(value = "cover_url")
    var coverUrl: String? = null

    @SerializedName(value = "detail_url")
    var detailUrl: String? = null

    @SerializedName(value = "series_name")
    var seriesName: String? = null

    @SerializedName(value = "price")
    var price: String? = null

    @SerializedName(value = "series_type")
    var seriesType: String? = null

    @SerializedName(value = "highlight")
    var highlightArray: List<String>? = null

    /**
     * Free-form string pairs whose keys this model does not fix.
     */
    @SerializedName(value = "extra_info")
    var extraInfo: Map<String, String>? = null
}
