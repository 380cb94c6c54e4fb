/*
 * Holds a property reference that reads the nullable LikeData out of a comment item state. The
 * matching handler skips a null value.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentItemViewModelState
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.LikeData
import kotlin.reflect.KProperty1

val JediCommentItemViewHolderOnCreate20: KProperty1<CommentItemViewModelState, LikeData?> =
    CommentItemViewModelState::likeData
