/*
 * Declares the flame display contract: binding a Media item into a host FrameLayout with string
 * parameters and a ViewEventListener, and showing a fake flame count for an ad.
 */
package com.ss.android.ugc.flameapi.operator

import android.widget.FrameLayout

import com.ss.android.ugc.core.model.ad.SSAd
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.operators.base.ChildEventReceiver
import com.ss.android.ugc.core.operators.base.ViewEventListener

interface FlameDisplayOperator: ChildEventReceiver {
    fun bindOperator(locateView: FrameLayout, data: Media, draw: Map<String, String>, actionListener: ViewEventListener)

    fun outerFakeFlame(locateView: FrameLayout, flameCount: Int, paraMap: Map<String, String>, ad: SSAd)
}
