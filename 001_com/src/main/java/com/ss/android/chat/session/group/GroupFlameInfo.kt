/*
 * Gson model of one day's flame income figures, with each Long bound to a snake_case JSON key.
 */
package com.ss.android.chat.session.group

import com.google.gson.annotations.SerializedName

data class GroupFlameInfo(
    @SerializedName("total_income") val totalIncome: Long,
    @SerializedName("owner_shared") val ownerShared: Long,
    @SerializedName("contribute_shared") val contributeShared: Long,
    @SerializedName("play_shared") val playShared: Long
)
