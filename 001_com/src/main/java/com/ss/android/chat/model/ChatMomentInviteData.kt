/*
 * Gson-mapped invitation message carrying a text, a circle id and an optional Circle; its content
 * is the text alone, which is empty by default.
 */
package com.ss.android.chat.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.circle.Circle

data class MomentInviteData(@SerializedName("text")
                                val text: String = "",
                                @SerializedName("circle_id")
                                val circleId: Long,
                                @SerializedName("data")
                                val circle: Circle?
) : Message2 {
    override fun getContent(): String {
        return text
    }
}
