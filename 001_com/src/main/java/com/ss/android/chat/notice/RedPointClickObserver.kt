/*
 * Marks the message navigation red point as clicked through the red point manager whenever false
 * arrives for the observed data-empty flag; true and null are ignored.
 */
package com.ss.android.chat.notice

import android.arch.lifecycle.Observer

import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.nav.RedPointKeys

object RedPointClickObserver : Observer<Boolean> {
    override fun onChanged(isEmpty: Boolean?) {
        if (isEmpty == false) {
            // not empty
            var combinationGraph = GraphProvider.combinationGraph()
            combinationGraph.provideIRedPointManager().click(RedPointKeys.RP_NAV_MSG_MSG_POINT.id)
        }
    }

}
