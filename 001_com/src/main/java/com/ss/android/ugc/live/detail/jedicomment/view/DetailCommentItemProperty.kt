/*
 * Exposes the nullable detailCommentItem field of CommentItemViewModelState as a property
 * reference, for reading a comment's detail item.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentItemViewModelState
import com.ss.android.ugc.live.detail.guide.DetailCommentItem

import kotlin.reflect.KProperty1

internal val detailCommentItemProperty: KProperty1<CommentItemViewModelState, DetailCommentItem?> =
        CommentItemViewModelState::detailCommentItem
