/*
 * Declares the prefetch entry points: get and getSkipCache return a result for one request and its
 * options, while the prefetch variants start fetches from a scheme, an occasion with variables, or
 * a page URL.
 */
package com.bytedance.ies.prefetch

import org.json.JSONException
import java.util.SortedMap

interface PrefetchManager {

    @Throws(InterruptedException::class, JSONException::class)
    fun get(prefetchRequest: PrefetchRequest, prefetchOptions: PrefetchOptions): PrefetchResult?

    @Throws(JSONException::class)
    fun getSkipCache(
        prefetchRequest: PrefetchRequest?,
        prefetchOptions: PrefetchOptions?
    ): PrefetchResult?

    fun prefetchWithScheme(scheme: String?, variable: SortedMap<String, String>?)

    fun prefetch(occasion: String?, variable: SortedMap<String, String>?)

    fun prefetch(pageUrl: String?)
}
