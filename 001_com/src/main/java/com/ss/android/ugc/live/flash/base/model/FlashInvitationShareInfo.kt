/*
 * Gson model for share data, mapping the JSON keys share_description, share_reflow_url and
 * share_onelink_url onto non-null strings.
 */
package com.ss.android.ugc.live.flash.base.model

import com.google.gson.annotations.SerializedName

data class FlashInvitationShareInfo(
        @SerializedName("share_description")
        val desc: String,
        @SerializedName("share_reflow_url")
        val reflowUrl: String,
        @SerializedName("share_onelink_url")
        val onelinkUrl: String)
