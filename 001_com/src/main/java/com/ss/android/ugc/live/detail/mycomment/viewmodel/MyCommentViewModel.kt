/*
 * Holds a paging view model for MyCommentItem entries and, in fetchCommentList, passes whatever
 * the CommentListSource's fetchComment returns to the inherited register.
 */
package com.ss.android.ugc.live.detail.mycomment.viewmodel

import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel
import com.ss.android.ugc.live.detail.mycomment.MyCommentItem
import com.ss.android.ugc.live.detail.mycomment.paging.CommentListSource

class MyCommentViewModel(val repository: CommentListSource) : PagingViewModel<MyCommentItem>() {
    fun fetchCommentList() {
        register(repository.fetchComment())
    }
}
