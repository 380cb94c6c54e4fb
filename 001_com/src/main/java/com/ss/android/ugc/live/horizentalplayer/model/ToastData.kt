/*
 * Gson model for a response's "toast" text, defaulting to an empty string.
 */
package com.ss.android.ugc.live.horizentalplayer.model

import com.google.gson.annotations.SerializedName

class ToastData {
    @SerializedName("toast")
    var toast: String = ""
}
