/*
 * Callback through which a listener receives the new flame count.
 */
package com.ss.android.ugc.flame.notify

interface FlameLeftListener {

    fun flameLeft(flameLeft: Long)
}
