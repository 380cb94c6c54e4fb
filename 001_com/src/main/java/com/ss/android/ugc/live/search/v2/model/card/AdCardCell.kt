/*
 * Gson model for an ad search card. @SerializedName maps JSON keys onto the fields and a list of
 * SeriesItem entries, and init fixes the cell type.
 */
package com.ss.android.ugc.live.search.v2.model.card

import com.google.gson.annotations.SerializedName

class AdCardCell : BaseSearchCell() {

    @SerializedName(value = "card_type")
    var adType: Int = 0

    @SerializedName(value = "title")
    var title: String? = null

    @SerializedName(value = "more_url")
    var moreUrl: String? = null

    @SerializedName(value = "more_title")
    var moreTitle: String? = null

    @SerializedName(value = "extra_info")
    var extraInfo: Map<String, String>? = null

    @SerializedName(value = "cars")
    var adCellDataStructs: List<SeriesItem>? = null

    init {
        this.cellType = 7554
    }

    companion object {
        /**
         * Readable from anywhere, but the private setter allows writes only inside AdCardCell.
         */
        var BIG_CARD_TYPE = 2
            private set
    }

}
