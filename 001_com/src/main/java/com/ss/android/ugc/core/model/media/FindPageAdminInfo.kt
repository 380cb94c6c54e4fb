/*
 * Find-page admin info read from JSON, with Gson key names on every field and fastjson names added
 * on the four collection and namespace fields.
 */
package com.ss.android.ugc.core.model.media

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName

data class FindPageAdminInfo(
        @SerializedName("title")
        val title: String?,
        @SerializedName("tag")
        val tag: String?,
        @SerializedName("instructor_name")
        val name: String?,
        @JSONField(name = "collection_cnt") @SerializedName("collection_cnt")
        val collectionCnt: Long = 0,
        @JSONField(name = "collection_namespace") @SerializedName("collection_namespace")
        val collectionNamespace: String? = null,
        @JSONField(name = "page_namespace") @SerializedName("page_namespace")
        val pageNameSpace: String? = null,
        @JSONField(name = "is_collected") @SerializedName("is_collected")
        val isCollected: Boolean = false)
