/*
 * Open Gson model for a picture search result cell; the nested pic_result object parses into
 * PicResultDetail, and init sets the cell type.
 */
package com.ss.android.ugc.live.search.v2.model.card

import com.google.gson.annotations.SerializedName

open class PicResultCell : BaseSearchCell() {

    @SerializedName(value = "type")
    var type = 0

    @SerializedName(value = "pic_result")
    var detailInfo: PicResultDetail? = null

    init {
        this.cellType = 6681
    }

    companion object {
    }
}
