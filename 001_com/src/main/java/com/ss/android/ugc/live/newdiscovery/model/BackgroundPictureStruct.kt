/*
 * Models a card whose image, title, description and link all come from a nested background record,
 * with a separate bottom icon beside it.
 */
package com.ss.android.ugc.live.newdiscovery.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel

/**
 * 带背景图的Card
 */
data class BackgroundPictureStruct(
        @SerializedName("background_record") val bgIcon: CardIconStruct? = null,
        @SerializedName("icon")             val bottomIcon: ImageModel? = null
): BaseCardContent() {

    val bgImage: ImageModel?
        get() = bgIcon?.icon

    /**
     * Each override falls back to an empty string when the background record is absent.
     */
    override val title: String
        get() = bgIcon?.iconTitle ?: ""

    override val description: String
        get() = bgIcon?.iconSubTitle ?: ""

    override val schema: String
        get() = bgIcon?.schema ?: ""
}
