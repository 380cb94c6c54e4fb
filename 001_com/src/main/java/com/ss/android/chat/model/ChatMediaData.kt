/*
 * Gson-mapped media message pairing an item id with a Media; its content is a resource string
 * followed by the media's text.
 */
package com.ss.android.chat.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.utils.ResUtil

data class MediaData(
    @SerializedName("item_id")
    val itemId: Long,
    @SerializedName("data")
    val media: Media
) :  Message2 {
    override fun getContent(): String {
        // media can still be null when filled in by Gson
        return media?.let { ResUtil.getContext().resources.getString(R.string.ix4) + it.text } ?: ""
    }
}
