/*
 * Content of an item card: an item id and one optional icon record, on top of the shared base
 * fields.
 */
package com.ss.android.ugc.live.newdiscovery.model

import com.google.gson.annotations.SerializedName

data class CardItemContentData (
        @SerializedName("item_id")     val itemId: Long,
        @SerializedName("icon_record") val icons: CardIconStruct?

): BaseCardContent()
