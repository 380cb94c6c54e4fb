package com.ss.android.ugc.prefetch

import android.net.Uri

internal object ChatErrorUtils {
    /**
     * The uri's query parameters by name; for a repeated name the first value is kept. An opaque
     * or unparsable uri gives an empty map.
     */
    fun getQueryMap(uri: Uri): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        try {
            for (name in uri.queryParameterNames) {
                uri.getQueryParameter(name)?.let { map[name] = it }
            }
        } catch (e: Exception) {
            // Opaque uris have no query parameters.
        }
        return map
    }
}
