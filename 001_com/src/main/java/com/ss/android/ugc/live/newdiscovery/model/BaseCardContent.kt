/*
 * Shared fields for card content, mapped by Gson from the JSON keys; subclasses may override
 * title, description and schema.
 */
package com.ss.android.ugc.live.newdiscovery.model

import com.google.gson.annotations.SerializedName

open class BaseCardContent (
        @SerializedName("id")           val id: Long = 0L,
        @SerializedName("title")        open val title: String = "",
        @SerializedName("description")  open val description: String = "",
        @SerializedName("schema_url")   open val schema: String = ""
)
