/*
 * Declares the contract for a prefetch component: setting it up and refreshing it from file lists,
 * registering URL converters, named boolean conditions and string variables, and turning
 * prefetching on or off.
 */
package com.ss.android.ugc.prefetchapi

import com.bytedance.ies.prefetch.PrefetchProcessor
import com.bytedance.ies.prefetch.PrefetchHttpClient
import com.bytedance.ies.prefetch.UrlConverter

import java.io.File
import java.util.TreeMap

interface PrefetchManager {
    val prefetch: PrefetchProcessor?
    val networkExecutor: PrefetchHttpClient
    /**
     * Being a TreeMap, the variables iterate in sorted key order.
     */
    val prefetchVariables: TreeMap<String, String>

    fun initPrefetch(channel: List<File>)
    fun updatePrefetch(channel: List<File>)

    fun registerUriAdapter(converter: UrlConverter)
    fun unregisterUriAdapter(converter: UrlConverter)

    fun registerCondition(condition: String, predicate: () -> Boolean)

    fun registerPrefetchVariable(key: String, value: String)

    fun unregisterPrefetchVariable(key: String)

    fun switchPrefetch(open: Boolean)
}
