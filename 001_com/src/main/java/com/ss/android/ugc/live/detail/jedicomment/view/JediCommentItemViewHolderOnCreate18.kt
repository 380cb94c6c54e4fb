/*
 * Holds a property reference that reads the Int visibility of the origin report view from item
 * state.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentItemViewModelState
import kotlin.reflect.KProperty1

val JediCommentItemViewHolderOnCreate18 : KProperty1<CommentItemViewModelState, Int>
    = CommentItemViewModelState::originReportVisible
