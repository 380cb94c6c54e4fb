/*
 * Gson model for an SMS request reply: phone number, request interval, remaining count and an Int
 * has-number flag. Each parameter has a default, which applies when the JSON lacks that field.
 */
package com.ss.android.ugc.live.wallet.model

import com.google.gson.annotations.SerializedName

data class SmsRequestModel(@SerializedName("cellphone_number") var cellphoneNumber: String? = null,
                           @SerializedName("request_interval") var requestInterval: Int = 60,
                           @SerializedName("left_count") var leftCount: Int = 0,
                           @SerializedName("has_cellphone_number") var hasCellPhoneNumber: Int = 0)
