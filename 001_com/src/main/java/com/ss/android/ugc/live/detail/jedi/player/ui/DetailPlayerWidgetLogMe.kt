/*
 * Logs a debug line with the state's playable id and the message, doing nothing when playable is
 * null.
 */
package com.ss.android.ugc.live.detail.jedi.player.ui

import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.live.detail.jedi.player.viewmodel.DetailPlayerState

private class DetailPlayerWidgetLogMe(private val msg: String) : (DetailPlayerState) -> Unit? {
    /**
     * The run block yields Unit after logging, so the result is null only when there is no
     * playable.
     */
    override fun invoke(state: DetailPlayerState) = state.playable?.run {
        ALogWrapper.debug("DetailPlayerWidget", "$id: $msg")
        Unit
    }
}
