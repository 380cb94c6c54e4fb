/*
 * Maps a tick index linearly from start toward end over duration ticks. For example, start 0, end
 * 10, duration 4 and index 1 give 2.5.
 */
package com.ss.android.ugc.live.detail.player.widget

import io.reactivex.functions.Function

internal class FloatLerpMapper(private val start: Float, private val end: Float, private val duration: Long): Function<Long, Float> {
    override fun apply(index: Long) = start + (end - start) * index / duration
}
