/*
 * Reports the rendered flag of the state object given at construction each time it is invoked.
 */
package com.ss.android.ugc.live.detail.jedi.player.ui

import com.ss.android.ugc.live.detail.jedi.player.viewmodel.DetailPlayerState

private class RenderedStateCheck(private val state: DetailPlayerState) : () -> Boolean {
    /**
     * Reads from the captured state, not from any newer state emitted later.
     */
    override fun invoke() = state.rendered
}
