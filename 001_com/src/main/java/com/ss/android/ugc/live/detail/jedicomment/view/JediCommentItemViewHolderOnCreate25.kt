/*
 * Holds a property reference that reads flameSuccess, typed Any?, out of a comment item state.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentItemViewModelState
import kotlin.reflect.KProperty1

val JediCommentItemViewHolderOnCreate25: KProperty1<CommentItemViewModelState, Any?> = CommentItemViewModelState::flameSuccess
