/*
 * Decides whether resuming playback should be blocked in one-draw mode. interceptResumePlay
 * latches when the page goes hidden, through the visible hint or a lost primary tab, while this is
 * the primary fragment and status is on. Clearing status or calling setPrimaryFragment resets the
 * latch, and start must run for tab changes to count.
 */
package com.ss.android.ugc.live.ad.detail.ui.block

import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.live.feed.PrimaryFeedFragment

class OneDrawGuideViewModel(val detailConfig: PrimaryFeedFragment) : RxViewModel() {

    private var interceptResumePlay = false

    var status = false
        set(value) {
            field = value
            if (!value) {
                reset()
            }
        }

    private var isPrimaryFragment = false

    private var isPrimaryTab = false

    private var userVisibleHint: Boolean = false

    fun setPrimaryFragment(isPrimary: Boolean) {
        isPrimaryFragment = isPrimary
        reset()
    }

    fun setUserVisibleHint(visible: Boolean) {
        userVisibleHint = visible
        if (detailConfig.isOneDraw() && isPrimaryFragment && isPrimaryTab && status && !visible) {
            interceptResumePlay = true
        }
    }

    fun reset() {
        interceptResumePlay = false
    }

    /**
     * Also rechecks one-draw mode, so the latch has no effect outside it.
     */
    fun interceptResumePlay(): Boolean {
        return interceptResumePlay && detailConfig.isOneDraw()
    }

    fun start() {
        if (detailConfig.isOneDraw()) {
            register(detailConfig.onSetAsPrimaryFragmentEvent().subscribe {
                isPrimaryTab = it
                if (isPrimaryFragment && !it && status) {
                    interceptResumePlay = true
                }
            })
        }
    }
}
