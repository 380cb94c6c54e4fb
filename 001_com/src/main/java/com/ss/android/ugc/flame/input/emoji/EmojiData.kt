/*
 * Gson model for an emoji response: plain emoji images plus pairs of big and small emoji.
 */
package com.ss.android.ugc.flame.input.emoji

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel

class EmojiData {
    @SerializedName("emoji")
    var emojiList: List<ImageModel> = ArrayList()

    @SerializedName("emoji_data")
    var combineEmoji: List<EmojiImages> = ArrayList()
}
