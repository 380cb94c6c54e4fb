/*
 * Measures wall-clock milliseconds from start() to end(); without start(), end() counts from the
 * epoch.
 */
package com.ss.android.ugc.live.horizentalplayer.utils

class ElapsedTimer {
    var startTime: Long = 0

    public fun end(): Long {
        return System.currentTimeMillis() - startTime
    }

    public fun start() {
        this.startTime = System.currentTimeMillis()
    }
}
