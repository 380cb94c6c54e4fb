/*
 * A callback signalled when input overflows a limit; it passes no data.
 */
package com.ss.android.ugc.circle.events

interface InputOverflowListener {
    fun onInputOverflow()
}
