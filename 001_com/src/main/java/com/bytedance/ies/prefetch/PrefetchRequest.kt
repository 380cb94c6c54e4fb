package com.bytedance.ies.prefetch

import org.json.JSONObject
import java.util.SortedMap
import java.util.TreeMap

/**
 * One API request of a page: url, method ("GET"/"POST"), query parameters, POST data fields and
 * headers. Two requests with the same url, method, parameters and data share one cache entry.
 */
class PrefetchRequest(
    val url: String,
    val method: String = "GET",
    val paramMap: SortedMap<String, String>? = null,
    val dataMap: SortedMap<String, String>? = null,
    val headerMap: MutableMap<String, String> = mutableMapOf(),
    /**
     * How long a prefetched answer stays usable, in milliseconds.
     */
    val expire: Long = DEFAULT_EXPIRE
) {
    val cacheKey: String
        get() = "${method.toUpperCase()} ${PrefetchUtils.createApiUrl(url, paramMap)} ${dataMap ?: ""}"

    override fun toString(): String = "PrefetchRequest($cacheKey)"

    companion object {
        const val DEFAULT_EXPIRE = 60_000L

        /**
         * Reads {url, method, params, data, headers, expire} as sent by the web page or written in
         * a config file's api entry.
         */
        @JvmStatic
        fun fromJSONObject(json: JSONObject): PrefetchRequest {
            return PrefetchRequest(
                url = json.optString("url"),
                method = json.optString("method", "GET").ifEmpty { "GET" },
                paramMap = json.optJSONObject("params")?.toStringMap(),
                dataMap = json.optJSONObject("data")?.toStringMap(),
                headerMap = json.optJSONObject("headers")?.toStringMap() ?: mutableMapOf(),
                expire = json.optLong("expire", DEFAULT_EXPIRE)
            )
        }

        private fun JSONObject.toStringMap(): TreeMap<String, String> {
            val map = TreeMap<String, String>()
            keys().forEach { key -> map[key] = opt(key)?.toString() ?: "" }
            return map
        }
    }
}
