/*
 * Debate creation limits, read from the JSON keys name_max_length and desc_max_length.
 */
package com.ss.android.ugc.circle.setting.model

import com.google.gson.annotations.SerializedName

data class DebateCreateConfig(@SerializedName("name_max_length") val nameMaxLength: Int, @SerializedName("desc_max_length") val descMaxLength: Int)
