/*
 * Gson model of a bulletin-post reply: a toast text plus a popup title and body, each defaulting
 * to empty.
 */
package com.ss.android.ugc.flame.authorselfrank.publish

import com.google.gson.annotations.SerializedName

class FlameBulltinPrompt {
    @SerializedName("toast")
    var toast: String = ""

    @SerializedName("popup_text")
    var popUpText: String = ""

    @SerializedName("popup_title")
    var popUpTitle: String = ""
}
