/*
 * Gson-mapped popup action holding display text, its type, and the schema_url link.
 */
package com.ss.android.chat.model

import com.google.gson.annotations.SerializedName

data class ChatPopupActionData(
    @SerializedName("text")
    val text: String,
    @SerializedName("type")
    val actionType: String,
    @SerializedName("schema_url")
    val schema: String
)
