/*
 * Shows mAuthorDigDes when the flag is true; false sets GONE, so the view takes no layout space.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import android.view.View

object AuthorDigDesVisibilityBinder : (JediCommentItemViewHolder, Boolean) -> Unit {
    override fun invoke(holder: JediCommentItemViewHolder, visible: Boolean) {
        holder.mAuthorDigDes.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
