package com.bytedance.ies.prefetch

/**
 * Receives the answer of one get(): from the cache, from a prefetch in flight or from the network.
 */
interface PrefetchOptions {
    fun onFailed(throwable: Throwable)

    fun onSucceed(response: PrefetchHttpClient.HttpResponse2)
}
