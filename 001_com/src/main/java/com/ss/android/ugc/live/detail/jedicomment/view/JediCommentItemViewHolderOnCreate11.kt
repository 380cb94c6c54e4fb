/*
 * Holds a property reference that reads the Int avatar margin out of a comment item state.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentItemViewModelState
import kotlin.reflect.KProperty1

val JediCommentItemViewHolderOnCreate11: KProperty1<CommentItemViewModelState, Int> = CommentItemViewModelState::avatarMargin
