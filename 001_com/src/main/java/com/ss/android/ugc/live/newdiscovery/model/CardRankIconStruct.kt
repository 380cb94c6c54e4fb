/*
 * One ranked icon record parsed from JSON, with an image, a title, a subtitle and a type code that
 * decides whether the image is drawn as a circle.
 */
package com.ss.android.ugc.live.newdiscovery.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel

data class CardRankIconStruct(@SerializedName("icon") val icon: ImageModel,
                              @SerializedName("icon_title") val iconTitle: String,
                              @SerializedName("sub_title") val subTitle: String,
                              @SerializedName("type") val type: Int) {

    /**
     * True only when type equals PictureTypes.CIRCLE_PICTURE, which is 2; every other code,
     * including 1, counts as non-circular.
     */
    fun isCircle(): Boolean {
        return type == PictureTypes.CIRCLE_PICTURE
    }
}
