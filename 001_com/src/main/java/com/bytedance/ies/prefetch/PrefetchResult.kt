package com.bytedance.ies.prefetch

/**
 * How a get() was served; the data itself goes to the PrefetchOptions callback.
 */
data class PrefetchResult(val hitState: HitState)
