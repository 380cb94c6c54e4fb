/*
 * Gson model of one intimate-rank page: status code, last uid and the rank rows, all nullable.
 */
package com.ss.android.ugc.flameapi.pojo

import com.google.gson.annotations.SerializedName

data class IntimateRankResponse(@SerializedName("status_code") var statusCode: Int?,
                                @SerializedName("last_uid") var lastUid: String?,
                                @SerializedName("rank_list") var rankList: List<UserFlameIntimateRankDataStruct>?) {
    /**
     * Prints a fixed label instead of the class name.
     */
    override fun toString(): String {
        return "UserFlameIntimateResStruct(statusCode=$statusCode, lastUid=$lastUid, rankList=$rankList)"
    }
}
