/*
 * Carries entrance fields for a commodity, read by Gson from the snake_case keys named in
 * @SerializedName.
 */
package com.ss.android.ugc.core.model.commodity

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable; the three ids default to 0 and the strings to null, so a missing id
 * reads as 0.
 */
data class EntranceInfo(
        @SerializedName("action_type")
        val actionType: String? = null,
        @SerializedName("anchor_id")
        val anchorId: Long? = 0,
        @SerializedName("carrier_type")
        val carrierType: String? = null,
        @SerializedName("enter_from")
        val enterFrom: String? = null,
        @SerializedName("promotion_id")
        val promotionId: Long? = 0,
        @SerializedName("room_id")
        val roomId: Long? = 0)
