/*
 * Exposes the atUserList field of CommentItemViewModelState as a property reference for code that
 * works with that state.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.core.model.media.TextExtraStruct
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentItemViewModelState

import kotlin.reflect.KProperty1

/**
 * Reading it from a state gives a possibly null list, and the list may also hold null entries.
 */
internal val atUserListProperty: KProperty1<CommentItemViewModelState, List<TextExtraStruct?>?> =
        CommentItemViewModelState::atUserList
