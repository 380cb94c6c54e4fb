/*
 * Gson model of one manager privilege: its name plus its remaining and total use counts.
 */
package com.ss.android.ugc.live.community.manager.model

import com.google.gson.annotations.SerializedName

data class CircleManagerPrivilege(
        @SerializedName("privilege_name") val name: String,
        @SerializedName("privilege_remain_count") val remainCount: Int,
        @SerializedName("privilege_total_count") val totalCount: Int) {
    companion object
}
