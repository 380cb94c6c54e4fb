/*
 * A verification callback that repeats the like through the holder's item view model once
 * verification succeeds.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.core.account.VerifyCallback

class JediCommentItemViewHolderOnCreate231(private val holder: JediCommentItemViewHolder) : VerifyCallback() {
    override fun onVerifySuccess(tips: String) {
        holder.itemViewModel.likeComment()
    }
}
