/*
 * Callback pair for confirmed single taps and double taps, each given the MotionEvent that
 * triggered it.
 */
package com.ss.android.ugc.live.detail.click

import android.view.MotionEvent

interface GestureTapListener {
    fun onSingleTapConfirm(e: MotionEvent)

    fun onDoubleTapConfirm(e: MotionEvent)
}
