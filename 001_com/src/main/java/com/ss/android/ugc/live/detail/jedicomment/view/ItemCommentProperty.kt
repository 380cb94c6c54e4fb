package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentItemViewModelState

import kotlin.reflect.KProperty1

/**
 * Selects the item comment from the state for binding.
 */
internal val itemCommentProperty: KProperty1<CommentItemViewModelState, ItemComment?> =
        CommentItemViewModelState::itemComment
