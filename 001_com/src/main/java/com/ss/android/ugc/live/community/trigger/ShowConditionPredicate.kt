/*
 * Maps a position and tab pair to true only when both equal the values given at construction.
 */
package com.ss.android.ugc.live.community.trigger

import io.reactivex.functions.Function

internal class ShowConditionPredicate(private val position: Int, private val tab: String) : Function<Pair<Int, String>, Boolean> {
    @Throws(Exception::class)
    override fun apply(t: Pair<Int, String>): Boolean {
        return position == t.first && tab == t.second
    }
}
