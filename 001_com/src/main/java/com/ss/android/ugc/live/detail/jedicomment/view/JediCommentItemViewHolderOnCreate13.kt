/*
 * Holds a property reference that reads the String user name out of a comment item state.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentItemViewModelState
import kotlin.reflect.KProperty1

val JediCommentItemViewHolderOnCreate13: KProperty1<CommentItemViewModelState, String> = CommentItemViewModelState::userName
