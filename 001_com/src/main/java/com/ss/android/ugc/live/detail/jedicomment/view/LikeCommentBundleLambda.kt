/*
 * Copies the comment author's user id and encrypted id from the item state into a caller-supplied
 * Bundle, under the keys userId and encryptedId.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import android.os.Bundle
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentItemViewModelState

internal class LikeCommentBundleLambda(
    private val bundle: Bundle
) : Function1<CommentItemViewModelState, Unit> {

    override fun invoke(commentItem: CommentItemViewModelState) {
        bundle.putLong("userId", commentItem.commentUserId)
        bundle.putString("encryptedId", commentItem.userEncryptedId)
    }
}
