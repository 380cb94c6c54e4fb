/*
 * Gson-mapped popup message whose chat content is its text field, paired with one nested action.
 */
package com.ss.android.chat.model

import com.google.gson.annotations.SerializedName

data class ChatPopupData(
    @SerializedName("text") val desc: String,
    @SerializedName("action") val popupAction: ChatPopupActionData
) : Message2 {
    override fun getContent(): String {
        return desc
    }

    override fun <T : Message2> asData(): T {
        return Message2.DataCast.asData(this)
    }
}
