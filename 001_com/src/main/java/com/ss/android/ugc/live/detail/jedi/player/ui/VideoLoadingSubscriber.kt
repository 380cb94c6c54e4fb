/*
 * On each non-null Boolean it receives, takes the current DetailPlayerState from the widget's view
 * model and asks the widget to show its loading view after a delay, with a condition on
 * bufferingStatus.
 */
package com.ss.android.ugc.live.detail.jedi.player.ui

import com.bytedance.jedi.arch.IdentitySubscriber
import com.ss.android.ugc.live.detail.jedi.player.viewmodel.DetailPlayerState

internal class VideoLoadingSubscriber(private val widget: DetailPlayerWidget) : Function2<IdentitySubscriber, Boolean?, Unit> {
  override fun invoke(sub: IdentitySubscriber, value: Boolean?) {
    // A false value also reaches showVideoLoading, since only null is filtered; the condition
    // reads the state snapshot captured here, not later state.
    value?.run { sub.withState(widget.detailPlayerViewModel) { state: DetailPlayerState -> widget.showVideoLoading(VIDEO_LOADING_DELAY, true, false) { state.bufferingStatus == true } } }
  }
  companion object {
    private const val VIDEO_LOADING_DELAY = 500L
  }
}
