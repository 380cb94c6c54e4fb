/*
 * Encrypted image chat message parsed by Gson, whose resource oid and skey are turned into an
 * ImageModel sized by the cover dimensions.
 */
package com.ss.android.chat.model

import com.google.gson.annotations.SerializedName
import com.ss.android.chat.message.image.upload.EncryptedResourceUrl
import com.ss.android.chat.message.util.ImageUrlUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.utils.ResourceUtils

data class EncryptedImageMessage(
  @SerializedName("resource_url") var resource: EncryptedResourceUrl? = null,
  @SerializedName("check_pics") var checkPics: List<String>? = null,
  @SerializedName("cover_width") var coverWidth: Int = 0,
  @SerializedName("cover_height") var coverHeight: Int = 0,
  @SerializedName("awe_type") var aweType: Int = 0,
  @SerializedName("md5") var md5: String = ""
) : MediaMessage(), Message2 {

  override fun getContent(): String {
    return ResourceUtils.getContext().resources.getString(R.string.ix3)
  }

  override fun <T : Message2> asData(): T {
    return Message2.DataCast.asData(this)
  }

  fun getImageModel(): ImageModel {
    val imageModel = ImageModel().apply {
      // With no resource the model gets no urls or uri, yet still takes the cover size.
      resource?.let { encryptedUrl ->
        val url = ImageUrlUtils.convert(encryptedUrl.oid, encryptedUrl.skey)
        urls = url.toUrlList()
        uri = url.toUrl()
      }
      width = coverWidth
      height = coverHeight
    }
    return imageModel
  }
}
