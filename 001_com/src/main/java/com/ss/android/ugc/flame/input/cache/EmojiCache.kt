/*
 * Holds one process-wide list of emoji pairs and maps a big emoji's uri to its small counterpart.
 * Entries are written through cacheEmojiData by the response consumer. They are then read back
 * either as a bare ImageModel or wrapped as a picture model.
 */
package com.ss.android.ugc.flame.input.cache

import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.media.PicTextModel
import com.ss.android.ugc.flame.input.emoji.EmojiImages

class EmojiCache private constructor() {

    private var emojiList: List<EmojiImages>? = null

    /**
     * A null argument is ignored, and a non-null list replaces the whole cached list.
     */
    fun cacheEmojiData(emojiData: List<EmojiImages>?) {
        emojiData?.let {
            emojiList = it
        }
    }

    /**
     * Returns null when no small emoji matches. Otherwise the same ImageModel is used as both the
     * real and thumbnail image of a single-element list.
     */
    fun getSmallEmojiWrapByCommentEmojiList(bigEmUri: String): List<PicTextModel.SinglePicModel>? {
        val smallEmoji = getSmallEmojiByBigEmojiUri(bigEmUri)
        return smallEmoji?.run {
            var smallEmojiWrap = ArrayList<PicTextModel.SinglePicModel>()
            var imageModel = PicTextModel.SinglePicModel()
            imageModel.realImage = this
            imageModel.thumbImage = this
            smallEmojiWrap.add(imageModel)
            smallEmojiWrap
        }
    }


    /**
     * The whole list is always scanned without stopping early. When several entries share the uri,
     * the small emoji of the last match is returned.
     */
    fun getSmallEmojiByBigEmojiUri(bigEmUri: String): ImageModel? {
        var smallEmoji: ImageModel? = null
        emojiList?.let {
            it.forEach {
                val uri = it.bigEmoji?.uri ?: ""
                smallEmoji = if (uri == bigEmUri) {
                    it.smallEmoji
                } else {
                    smallEmoji
                }
            }
        }
        return smallEmoji
    }



    companion object {
        private var flameEmojiCache : EmojiCache? = null

        /**
         * The instance is created lazily on first call and reused afterwards, so every caller
         * shares the same cached list.
         */
        @JvmStatic
        fun instance() : EmojiCache {
            if (flameEmojiCache == null) {
                flameEmojiCache = EmojiCache()
            }

            return flameEmojiCache?:throw NullPointerException()
        }
    }


}
