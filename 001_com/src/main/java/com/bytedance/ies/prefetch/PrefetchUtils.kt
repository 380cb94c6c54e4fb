package com.bytedance.ies.prefetch

import android.net.Uri
import java.util.TreeMap

object PrefetchUtils {

    /**
     * A new, empty, key-sorted map each call, so callers may fill it.
     */
    @JvmStatic
    fun emptyStringTreeMap(): TreeMap<String, String> = TreeMap()

    /**
     * Appends the parameters to the url's query in key order; null values are skipped and the
     * url's own query parameters are kept.
     */
    @JvmStatic
    fun createApiUrl(url: String, paramMap: Map<String, Any?>?): String {
        if (paramMap.isNullOrEmpty()) {
            return url
        }
        val builder = Uri.parse(url).buildUpon()
        paramMap.toSortedMap().forEach { (key, value) ->
            if (value != null) {
                builder.appendQueryParameter(key, value.toString())
            }
        }
        return builder.build().toString()
    }
}
