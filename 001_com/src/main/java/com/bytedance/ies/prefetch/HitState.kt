package com.bytedance.ies.prefetch

/**
 * How a page's data request was served: sent by the page itself because nothing was prefetched
 * (FALLBACK), by joining a prefetch still in flight (PENDING), or from the prefetch cache (CACHED).
 */
enum class HitState {
    FALLBACK,
    PENDING,
    CACHED
}
