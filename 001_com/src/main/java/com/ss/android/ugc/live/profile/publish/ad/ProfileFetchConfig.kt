/*
 * Gson-mapped limits on how many front and unwatched entries go into profile requests; the
 * defaults apply when it is built without arguments.
 */
package com.ss.android.ugc.live.profile.publish.ad

import com.google.gson.annotations.SerializedName

data class ProfileFetchConfig(
        @SerializedName("max_draw_front_length")
        val drawFrontSize: Int = 12,

        @SerializedName("max_draw_unwatched_length")
        val drawUnwatchedSize: Int = 12,

        @SerializedName("max_feed_front_length")
        val feedFrontSize: Int = 20
) {
    companion object
}
