/*
 * Gson model pairing a flame count with an option id.
 */
package com.ss.android.ugc.flameapi.pojo

import com.google.gson.annotations.SerializedName

class FlameOption(@SerializedName("flame_count") var count: Long) {
    @SerializedName("id")
    var id: Long = 0
}
