/*
 * Gson model whose moments come from the JSON field circles and stay null if that field is absent.
 */
package com.ss.android.ugc.live.moment.discovery.find

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.moment.Moment

data class MomentFindData(@SerializedName("circles") val moments: List<Moment>?) {
}
