/*
 * Copies a comment item's type into an integer box shared with the caller.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.guide.DetailCommentItem
import kotlin.jvm.internal.Ref

internal fun JediCommentItemViewHolder.updateCommentType(
        commentType: Ref.IntRef,
        detailItem: DetailCommentItem?
) {
    // A null item or a null type leaves the box's old value as it is.
    detailItem?.type?.let {
        commentType.element = it
    }
}
