/*
 * Holds the oid, skey and md5 values of an uploaded encrypted image, with Gson names matching the
 * properties.
 */
package com.ss.android.chat.message.image.upload

import com.google.gson.annotations.SerializedName

data class EncryptedResourceUrl(@SerializedName("oid") val oid: String?,
                                @SerializedName("skey") val skey: String?,
                                @SerializedName("md5") val md5: String?)
