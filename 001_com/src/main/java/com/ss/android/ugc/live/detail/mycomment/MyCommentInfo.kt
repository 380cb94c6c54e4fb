/*
 * Pairs a Gson-read Media item with the user's comment on it.
 */
package com.ss.android.ugc.live.detail.mycomment

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.model.media.Media

data class MyCommentInfo(
        @SerializedName("item")
        var item: Media?,
        @SerializedName("comment")
        var comment: ItemComment?
) {
    /**
     * Reads as 1 when item is a circle, otherwise 0, including when item is null.
     */
    var type: Int = -1
    get() = if (item?.isCircle == true) 1 else 0

    companion object

}
