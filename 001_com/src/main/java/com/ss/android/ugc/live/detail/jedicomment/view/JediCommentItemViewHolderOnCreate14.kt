/*
 * Holds a property reference that reads the Float user name text size out of a comment item state.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentItemViewModelState
import kotlin.reflect.KProperty1

val JediCommentItemViewHolderOnCreate14: KProperty1<CommentItemViewModelState, Float> = CommentItemViewModelState::userNameSize
