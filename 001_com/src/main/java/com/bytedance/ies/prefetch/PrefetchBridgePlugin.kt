package com.bytedance.ies.prefetch

/**
 * Web bridge side of prefetch: page data requests are answered through the prefetch cache.
 */
open class PrefetchBridgePlugin {
    fun get(request: PrefetchRequest, options: PrefetchOptions): PrefetchResult? {
        return PrefetchProcessor.get(request, options)
    }
}
