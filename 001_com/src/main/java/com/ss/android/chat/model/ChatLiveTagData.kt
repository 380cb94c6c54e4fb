/*
 * Gson-mapped live room message holding a room id, an optional Room and a text.
 */
package com.ss.android.chat.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.user.Room
import com.ss.android.ugc.core.utils.ResUtil

data class LiveTagData(@SerializedName("room_id")
                           val liveId: Long,
                           @SerializedName("data")
                           val room: Room?,
                           @SerializedName("text")
                           val text: String
) : Message2 {
    override fun getContent(): String {
        val std = room?.title ?: ""
        // Formats one resource string with another as its argument, then appends the room title; a
        // missing room or a missing title appends nothing.
        return ResUtil.getString(R.string.jwu, ResUtil.getString(R.string.ktb)) + std
    }
}
