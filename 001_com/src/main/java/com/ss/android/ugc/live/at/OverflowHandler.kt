/*
 * Wraps a plain callback as an OverflowListener and runs it on each overflow.
 */
package com.ss.android.ugc.live.at

import com.ss.android.ugc.core.input.OverflowListener

class OverflowHandler(private val callback: () -> Unit): OverflowListener {
    override fun onOverflow() {
        callback()
    }
}
