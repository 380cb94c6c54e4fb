/*
 * Clamps scroll offsets below zero to zero; for example, -12 becomes 0.
 */
package com.ss.android.ugc.live.profile.myprofilev2

import io.reactivex.functions.Function

object ScrollYClampFunction : Function<Int, Int> {
    override fun apply(it: Int) = it.takeIf { it >= 0 } ?: 0
}
