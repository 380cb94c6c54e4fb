/*
 * Exposes the commentUserId field, a non-null Long, of CommentItemViewModelState as a property
 * reference.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentItemViewModelState

import kotlin.reflect.KProperty1

internal val commentUserIdProperty: KProperty1<CommentItemViewModelState, Long> =
        CommentItemViewModelState::commentUserId
