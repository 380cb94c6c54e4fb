/*
 * Gson-mapped mini app message: the schema_url JSON field is stored as appId and uri as imageUrl,
 * and the content is only the name.
 */
package com.ss.android.chat.model

import com.google.gson.annotations.SerializedName

data class MiniAppData(@SerializedName("micro_app_name")
                           val name: String = "",
                           @SerializedName("schema_url")
                           val appId: String,
                           @SerializedName("uri")
                           val imageUrl: String,
                           @SerializedName("micro_app_desc")
                           val desc: String) : Message2 {
    override fun getContent(): String {
        return name
    }
}
