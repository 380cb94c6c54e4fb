/*
 * Gson-mapped paging extra for card lists, adding the last item id, last card id and a raw extra
 * string; both ids default to 0.
 */
package com.ss.android.ugc.live.newdiscovery.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.Extra

class CardListExtra : Extra() {
    @SerializedName("last_id")
    var lastId: Long = 0
    @SerializedName("last_card_id")
    var lastCardId: Long = 0
    @SerializedName("extra")
    var extra: String? = null
}
