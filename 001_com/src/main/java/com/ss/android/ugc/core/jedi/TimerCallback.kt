/*
 * Rx consumer that ignores the timer's tick value and just runs the block.
 */
package com.ss.android.ugc.core.jedi

import io.reactivex.functions.Consumer

internal class TimerCallback(val block: () -> Unit) : Consumer<Long> {
    override fun accept(t: Long?) {
        block()
    }
}
