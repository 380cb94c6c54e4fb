/*
 * Handles a failed like. It asks ApiErrorHelper for a safety verification code and starts
 * verification on the holder's service only when the code is positive.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.core.dialog2.ApiErrorHelper

object JediCommentItemViewHolderOnCreate23 : Function2<JediCommentItemViewHolder, Throwable, Unit> {

    override fun invoke(holder: JediCommentItemViewHolder, throwable: Throwable) {
        val code: Int = ApiErrorHelper.shouldShowSafeVerifyCode(throwable)
        // A zero or negative code means no verification applies, so the failure is not acted on
        // here.
        if (code > 0) {
            // Retry the like once the safety verification succeeds
            holder.safeVerifyCodeService.check(code, JediCommentItemViewHolderOnCreate231(holder))
        }
    }
}
