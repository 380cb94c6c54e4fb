/*
 * Mutable Gson model of a social relation; the JSON key users fills relations, and every field may
 * be null.
 */
package com.ss.android.ugc.core.model.user

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.media.TextExtraStruct

data class UserSocialRelation(
    @SerializedName("relation_type")
    var relationType: String?,

    @SerializedName("text")
    var text: String?,

    @SerializedName("users")
    var relations: List<TextExtraStruct>?
)
