/*
 * Gson model holding only an integer type, plus an empty companion object.
 */
package com.ss.android.chat.model

import com.google.gson.annotations.SerializedName

data class Anchor(
    @SerializedName("type")
    val type: Int
) {
    companion object
}
