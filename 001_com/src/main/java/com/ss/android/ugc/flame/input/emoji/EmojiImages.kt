/*
 * Gson model pairing a large emoji image with its small version; either one may be null.
 */
package com.ss.android.ugc.flame.input.emoji

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel

class EmojiImages {
    @SerializedName("emoji")
    var bigEmoji: ImageModel? = null

    @SerializedName("small_emoji")
    var smallEmoji: ImageModel? = null
}
