/*
 * Contract for showing and dismissing guide bubbles keyed by a position string, plus host pause,
 * resume and target-click forwarding.
 */
package com.ss.android.ugc.live.main.bubble

import android.content.Context
import android.view.View

interface BubbleController {
    companion object

    fun onPause()

    fun onResume()

    fun dismissBubble(position: String)

    fun onTargetClick(position: String, data: MainGuideBubble?)

    fun showBubble(context: Context?, position: String, data: MainGuideBubble?, target: View?)
}
