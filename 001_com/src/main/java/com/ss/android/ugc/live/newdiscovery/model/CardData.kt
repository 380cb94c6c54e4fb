/*
 * Decoded card payload with one card_type code and one optional data object per type; realContent
 * picks the object that matches the code. The log extra data arrives as a JSON string and is
 * parsed into a string map on first access. The banner list has no serialized name and is set
 * after decoding.
 */
package com.ss.android.ugc.live.newdiscovery.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.banner.FeedBanner
import com.ss.android.ugc.core.utils.JsonUtils
import java.lang.reflect.Type

/**
 * Card的数据结构
 */
data class CardData(
        @SerializedName("card_type")            val type: Int = -1,
        @SerializedName("plain_text_data")      val plainTextData: PlainTextContentData? = null,
        @SerializedName("three_picture_data")   val threePictureData: ThreePictureContentData? = null,
        @SerializedName("single_picture_data")  val singlePictureData: SinglePictureContentData? = null,
        @SerializedName("rank_data")            val cardRankData: CardRankContentData? = null,
        @SerializedName("item_data")            val cardItemData: CardItemContentData? = null,
        @SerializedName("log_extra")            val logExtra: String = "",
        @SerializedName("background_pic_data")  val bgPicItemData: BackgroundPictureStruct? = null

) {
    //此处存储banner列表
    var banner: List<FeedBanner>? = null

    //将logExtra解析为Map
    val logExtraMap: HashMap<String, String>? by lazy {
        // Parsed once and then cached by lazy; the unchecked cast treats every value as a string.
        val parsed: Any? = JsonUtils.parse(logExtra, HashMap::class.java as Type)
        parsed as HashMap<String, String>?
    }


    /**
     * Example: type 3 returns cardRankData, while BANNER (999), the default -1 or any unknown code
     * returns null.
     */
    val realContent: BaseCardContent?
        get() = when(type){
            CardType.PLAINTEXT -> plainTextData
            CardType.ITEM -> cardItemData
            CardType.RANK -> cardRankData
            CardType.SINGLE_PICTURE -> singlePictureData
            CardType.THREE_PICTURE -> threePictureData
            CardType.BACKGROUND_PIC -> bgPicItemData
            else -> null
        }


}
