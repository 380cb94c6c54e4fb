/*
 * Holds one mask result: its algorithm, mask area and pic, mapped to the JSON keys "algorithm",
 * "mask_area" and "pic". saveBitmapToFile uses algorithm in the cache key.
 */
package com.ss.android.ugc.live.tools.photoalbum.likesplit

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName

data class MaskInfo(@SerializedName("algorithm")
                    @JSONField
                    val algorithm: String,

                    @SerializedName("mask_area")
                    @JSONField
                    val maskArea: Int,

                    @SerializedName("pic")
                    @JSONField
                    val pic: String)
