/*
 * Declares a single call that returns a paged listing of MyCommentInfo entries.
 */
package com.ss.android.ugc.live.detail.mycomment.paging

import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.live.detail.mycomment.MyCommentInfo

interface CommentListSource {
    fun fetchComment(): PagingListing<MyCommentInfo>
}
