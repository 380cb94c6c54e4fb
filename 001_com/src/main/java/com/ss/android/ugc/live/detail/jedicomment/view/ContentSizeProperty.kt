/*
 * Exposes the contentSize field, a Float, of CommentItemViewModelState as a property reference.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentItemViewModelState

import kotlin.reflect.KProperty1

internal val contentSizeProperty: KProperty1<CommentItemViewModelState, Float> =
        CommentItemViewModelState::contentSize
