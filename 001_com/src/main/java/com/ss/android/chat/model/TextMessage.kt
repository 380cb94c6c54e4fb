/*
 * Gson-mapped plain text message whose getContent returns the text field unchanged.
 */
package com.ss.android.chat.model

import com.google.gson.annotations.SerializedName

data class TextMessage(
    @SerializedName("text")
    val text: String = ""
):Message2{
    override fun getContent():String = text

    override fun <T : Message2> asData(): T = super.asData<T>()
}
