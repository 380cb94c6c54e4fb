/*
 * Delayed check, scheduled 2000 ms after a text-only send, that shows the publishing tip if
 * sending is still in progress.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.analytics.ALogWrapper

internal class PublishingTipsAction(private val outer: SendCommentClickState) : () -> Unit {
    override fun invoke() {
        // isCommentSending is set right after scheduling, so it is already true when this runs
        // unless something else has cleared it.
        if (outer.viewModel.isCommentSending) {
            ALogWrapper.d("JediComment", "sendCommentClick_withstate_publishing_tips")
            outer.viewModel.setState(ShowPublishingTipState)
        }
    }
}
