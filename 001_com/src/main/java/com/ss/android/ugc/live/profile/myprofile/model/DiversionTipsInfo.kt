/*
 * Holds a card's status, title, description, button text and link, read by Gson from the me_card_*
 * JSON keys.
 */
package com.ss.android.ugc.live.profile.myprofile.model

import com.google.gson.annotations.SerializedName

data class DiversionTipsInfo(@SerializedName("me_card_status") val status: Int = 0,
                             @SerializedName("me_card_title") val title: String = "",
                             @SerializedName("me_card_desc") val content: String = "",
                             @SerializedName("me_card_btn") val btnText: String = "",
                             @SerializedName("me_card_link") val link: String = ""){
    /**
     * Only a status of exactly 1 allows showing; 0 or any other value hides the card.
     */
    fun allowShow() = status == 1
}
