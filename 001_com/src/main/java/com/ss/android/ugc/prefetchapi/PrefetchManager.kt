package com.ss.android.ugc.prefetchapi

import com.bytedance.ies.prefetch.k
import com.bytedance.ies.prefetch.n
import com.bytedance.ies.prefetch.p

import java.io.File
import java.util.TreeMap

interface PrefetchManager {
    val prefetch: k
    val networkExecutor: n
    /**
     * A TreeMap, so the variables are iterated in ascending key order.
     */
    val prefetchVariables: TreeMap<String, String>

    fun initPrefetch(channel: List<File>)
    fun updatePrefetch(channel: List<File>)

    fun registerUriAdapter(converter: p)
    fun unregisterUriAdapter(converter: p)

    fun registerCondition(condition: String, predicate: () -> Boolean)

    fun registerPrefetchVariable(key: String, value: String)

    fun unregisterPrefetchVariable(key: String)

    fun switchPrefetch(open: Boolean)
}
