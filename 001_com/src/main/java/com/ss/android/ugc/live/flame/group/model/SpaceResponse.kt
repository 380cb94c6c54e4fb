/*
 * Gson envelope holding status code, a SpaceItem payload and extra metadata; Gson can leave these
 * non-null fields null.
 */
package com.ss.android.ugc.live.flame.group.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.Extra

data class SpaceResponse(@SerializedName("status_code") val statusCode: Int,
                         @SerializedName("data") val data: SpaceItem,
                         @SerializedName("extra") val extra: Extra)
