/*
 * Enumerates three feed cache states, each carrying a fixed integer value.
 */
package com.ss.android.ugc.live.feed.repository

enum class FeedCacheStatus (val value: Int) {
    Usable(0),
    ReUsable(1),
    Disable(2)
}
