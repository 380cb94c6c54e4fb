/*
 * Gson model pairing the sender's account with card info; getContent gives the card title, or ""
 * when the card or title is null.
 */
package com.ss.android.chat.model

import com.google.gson.annotations.SerializedName

data class SystemCard(
    @SerializedName("avatar_info")
    val account: AccountInfo?,
    @SerializedName("card_info")
    val card: Card?
) : Message2 {
    override fun getContent(): String {
        card?.title?.let {
            return it
        }
        return ""
    }
}
