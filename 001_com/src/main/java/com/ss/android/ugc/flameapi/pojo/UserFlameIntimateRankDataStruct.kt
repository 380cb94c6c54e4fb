/*
 * One intimate-rank row holding flame, rank and user, tagged with a local view type.
 */
package com.ss.android.ugc.flameapi.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.user.User

data class UserFlameIntimateRankDataStruct(
        @SerializedName("flame") var flame: Long?,
        @SerializedName("rank") var rank: Int?,
        @SerializedName("rank_info") var user: User?) {
    /**
     * Gives Gson a no-arg constructor, so absent keys keep 0, 0 and a new User, and viewType
     * starts as INTIMATE_USER.
     */
    constructor () : this(0L, 0, User())

    @Expose(deserialize = false, serialize = false)
    var viewType: ViewType? = ViewType.INTIMATE_USER

    enum class ViewType {
        EMPTY,
        INTIMATE_USER
    }
}
