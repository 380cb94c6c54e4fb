/*
 * Gson model that maps the response's "data" object onto a Media, null when absent.
 */
package com.ss.android.ugc.live.horizentalplayer.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.media.Media

class MediaData {
    @SerializedName("data")
    var media: Media ?= null
}
