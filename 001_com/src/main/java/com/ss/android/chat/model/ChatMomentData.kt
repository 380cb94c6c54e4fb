/*
 * Gson-mapped moment message with text and schema; its content comes from MomentTextUtils, and a
 * null result becomes empty.
 */
package com.ss.android.chat.model

import com.google.gson.annotations.SerializedName
import com.ss.android.chat.message.moment.MomentTextUtils

data class MomentData(
    @SerializedName("text")
    val text: String,
    @SerializedName("schema")
    val schema: String
) : Message2 {
    override fun getContent(): String {
        return MomentTextUtils.getNormalContent(this) ?: ""
    }
}
