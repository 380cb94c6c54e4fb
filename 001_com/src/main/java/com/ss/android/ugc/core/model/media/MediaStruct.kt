/*
 * A playable media item made of a vid, a duration and play URLs.
 */
package com.ss.android.ugc.core.model.media

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class MediaStruct(
        @SerializedName("vid") val vid: String,
        @SerializedName("duration") val duration: Float,
        @SerializedName("url_list") val urls: List<String>?) {

    override fun equals(other: Any?): Boolean {
        // Two MediaStruct values are equal whenever their vids match, whatever their URLs.
        return if (other is MediaStruct) other.vid == this.vid else super.equals(other)
    }

    /**
     * A null or empty list gives ""; ["a","b"] gives "a".
     */
    fun getPrimaryPlayUrl(): String = if (urls?.size ?: 0 > 0) urls?.get(0) ?: "" else ""

    fun isValid() = !TextUtils.isEmpty(vid) && (urls != null && urls.isNotEmpty())
}
