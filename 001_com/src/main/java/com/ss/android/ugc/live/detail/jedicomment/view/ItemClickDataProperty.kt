/*
 * Exposes the itemClickData field of CommentItemViewModelState, a nullable Event wrapping
 * ItemClickData, as a property reference for click handling.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.core.jedi.Event
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentItemViewModelState
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.ItemClickData

import kotlin.reflect.KProperty1

internal val itemClickDataProperty: KProperty1<CommentItemViewModelState, Event<ItemClickData>?> =
        CommentItemViewModelState::itemClickData
