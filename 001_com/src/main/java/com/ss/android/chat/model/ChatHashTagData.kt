/*
 * Gson-mapped chat message holding a text and a schema, both empty by default; its content comes
 * from HashTagUtils, and a null result becomes empty.
 */
package com.ss.android.chat.model

import com.google.gson.annotations.SerializedName
import com.ss.android.chat.message.hashtag.HashTagUtils

data class HashTagSchemaData(@SerializedName("text")
                           val text: String = "",
                           @SerializedName("schema")
                           val schema: String = ""
) : Message2 {
    override fun getContent(): String {
        return HashTagUtils.getNormalContent(this) ?: ""
    }
}
