/*
 * Maps a media id and tab pair to true only when both equal the values given at construction.
 */
package com.ss.android.ugc.live.community.trigger

import io.reactivex.functions.Function

internal class ClickConditionPredicate(private val mediaId: Long, private val tab: String) : Function<Pair<Long, String>, Boolean> {
    @Throws(Exception::class)
    override fun apply(t: Pair<Long, String>): Boolean {
        return mediaId == t.first && tab == t.second
    }
}
