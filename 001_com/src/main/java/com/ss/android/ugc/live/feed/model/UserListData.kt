/*
 * Holds the users parsed from the rec_users JSON field.
 */
package com.ss.android.ugc.live.feed.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.user.User

data class UserListData(
        @SerializedName("rec_users") val users: List<User>
)
