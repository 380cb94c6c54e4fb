/*
 * Holds prefetch settings mapped by Gson. They say whether prefetch is on, whether non-main
 * processes may prefetch, which channel file name prefixes are allowed, and which variables to
 * seed.
 */
package com.ss.android.ugc.prefetch

import com.google.gson.annotations.SerializedName

internal class PrefetchConfig {
    @SerializedName("enabled")
    var enabled: Boolean = false

    @SerializedName("multi_process")
    var enableMultiProcess: Boolean = true

    @SerializedName("channels")
    var channels: List<String> = mutableListOf()

    @SerializedName("variables")
    var variables: MutableMap<String, String> = mutableMapOf()
}
