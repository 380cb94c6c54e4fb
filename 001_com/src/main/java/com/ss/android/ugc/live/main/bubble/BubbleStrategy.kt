/*
 * Per-position bubble behaviour. BubbleManager uses the first strategy whose matchStrategy accepts
 * a position for clicks, display gating, popup options and show notification.
 */
package com.ss.android.ugc.live.main.bubble

import android.content.Context
import android.view.View
import com.ss.android.ugc.core.widget.BubblePopup

interface BubbleStrategy {
    fun matchStrategy(position: String): Boolean
    fun onTargetClicked(data: MainGuideBubble?)
    fun shouldShow(data: MainGuideBubble): Boolean
    fun onBubbleShow(data: MainGuideBubble)
    fun getPopupWindowOption(context: Context, data: MainGuideBubble, target: View): BubblePopup
}
