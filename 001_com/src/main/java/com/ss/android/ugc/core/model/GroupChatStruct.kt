/*
 * Gson-mapped group chat entry; the JSON key "hint" is read into hintText, while title and url
 * keep their names.
 */
package com.ss.android.ugc.core.model

import com.google.gson.annotations.SerializedName

data class GroupChatStruct(@SerializedName("title")
                           val title: String,
                           @SerializedName("hint")
                           val hintText: String,
                           @SerializedName("url")
                           val url: String)
