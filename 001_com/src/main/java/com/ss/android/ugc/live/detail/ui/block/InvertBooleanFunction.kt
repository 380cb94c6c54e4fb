/*
 * Rx function returning the logical negation of its boolean input.
 */
package com.ss.android.ugc.live.detail.ui.block

import io.reactivex.functions.Function

object InvertBooleanFunction: Function<Boolean, Boolean> {
    override fun apply(it: Boolean): Boolean {
        return !it
    }
}
