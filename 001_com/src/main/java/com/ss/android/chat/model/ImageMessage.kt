/*
 * Plain image chat message parsed by Gson, with a fixed localized content string, convertible to
 * ChatImageData carrying an ImageModel and a local path.
 */
package com.ss.android.chat.model

import com.google.gson.annotations.SerializedName
import com.ss.android.chat.message.image.ChatImageData
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.utils.ResourceUtils

data class ImageMessage(
    @SerializedName("text")
    val text: String = "",
    @SerializedName("width")
    val width: Int = 0,
    @SerializedName("height")
    val height: Int = 0,
    @SerializedName("image_key")
    val imageKey: String = "",
    @SerializedName("url_list")
    val urlList: List<String> = listOf()
) : MediaMessage(), Message2 {

    /**
     * Same string resource as EncryptedImageMessage, so both image kinds give the same content
     * text.
     */
    override fun getContent(): String = ResourceUtils.getContext().resources.getString(R.string.ix3)

    override fun <T : Message2> asData(): T {
        return Message2.DataCast.asData(this)
    }

    fun toChatImageData(): ChatImageData {
        val imageModel = ImageModel()
        imageModel.urls = urlList
        // uri and the local path come from the MediaMessage base, not from the Gson fields.
        imageModel.uri = this.uri
        imageModel.height = this.height
        imageModel.width = this.width
        val chatImageData = ChatImageData()
        chatImageData.imageModel = imageModel
        chatImageData.setLocalPath(this.getLocalPath())
        return chatImageData
    }
}
