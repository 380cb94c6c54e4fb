/*
 * Observer of a Boolean event that runs LastPanelChecker on the current state whenever the event's
 * peeked content counts as true.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.jedi.Event
import com.ss.android.ugc.live.ac.utils.isTrue

class PanelStatusObserver(
        private val viewModel: JediCommentViewModel) : (Event<Boolean>?) -> Unit {
    override fun invoke(event: Event<Boolean>?) {
        if (event?.peekContent().isTrue()) {
            viewModel.withState(LastPanelChecker(viewModel))
        }
    }
}
