/*
 * Interface for a helper that sets a view up for full screen by orientation, resets it, builds an
 * optional slide-up animator, and binds a feed item.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.animation.ValueAnimator
import android.view.View

import com.ss.android.ugc.core.model.feed.FeedItem

interface AdaptiveBlockView {
    var adaptFullScreen: Boolean

    fun initAdaptFullScreen(isPortrait: Boolean, view: View)

    fun reset(view: View)

    fun createSlideUpAnim(view: View): ValueAnimator?

    fun bind(item: FeedItem)

    fun unbind()
}
